/*
 * Converts a parsed Int code through WirelessMode.forCode and stores the result, using
 * WirelessMode.UNDEFINED when forCode returns null.
 */
package com.alvavia.discovery3.server.lan.processing.binder

import com.alvavia.discovery3.server.lan.model.LanUbntDevice
import com.alvavia.discovery.server.lan.model.WirelessMode

internal object WirelessModeFieldBinder : PacketFieldBinder<Int> {
  override fun bind(value: Int, device: LanUbntDevice) {
    device.wirelessMode = WirelessMode.forCode(value) ?: WirelessMode.UNDEFINED
  }
}
