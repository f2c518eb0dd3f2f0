/*
 * Hands each parsed NetworkIface to the device's addIface, once per bound field, rather than
 * assigning a property.
 */
package com.alvavia.discovery3.server.lan.processing.binder

import com.alvavia.discovery3.base.model.device.NetworkIface
import com.alvavia.discovery3.server.lan.model.LanUbntDevice

internal object NetworkIfaceFieldBinder : PacketFieldBinder<NetworkIface> {
  override fun bind(value: NetworkIface, device: LanUbntDevice) {
    device.addIface(value)
  }
}
