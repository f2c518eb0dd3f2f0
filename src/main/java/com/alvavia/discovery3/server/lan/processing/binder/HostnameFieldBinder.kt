/*
 * Stores a parsed string field as the device's name on each bind call.
 */
package com.alvavia.discovery3.server.lan.processing.binder

import com.alvavia.discovery3.server.lan.model.LanUbntDevice

internal object HostnameFieldBinder : PacketFieldBinder<String> {
  override fun bind(value: String, device: LanUbntDevice) {
    device.name = value
  }
}
