/*
 * Sets the device state from a parsed boolean field: true becomes State.FACTORY and false becomes
 * State.DEFAULT.
 */
package com.alvavia.discovery3.server.lan.processing.binder

import com.alvavia.discovery3.base.model.device.UbntDevice
import com.alvavia.discovery3.server.lan.model.LanUbntDevice

internal object FactoryDefaultsFieldBinder : PacketFieldBinder<Boolean> {
  override fun bind(value: Boolean, device: LanUbntDevice) {
    device.state = if (value) UbntDevice.State.FACTORY else UbntDevice.State.DEFAULT
  }
}
