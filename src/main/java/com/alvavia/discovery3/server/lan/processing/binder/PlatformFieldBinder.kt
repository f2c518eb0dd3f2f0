/*
 * Stores a parsed string field in the device's model property, not in productName.
 */
package com.alvavia.discovery3.server.lan.processing.binder

import com.alvavia.discovery3.server.lan.model.LanUbntDevice

internal object PlatformFieldBinder : PacketFieldBinder<String> {
  override fun bind(value: String, device: LanUbntDevice) {
    device.model = value
  }
}
