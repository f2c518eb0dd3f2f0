/*
 * Writes a parsed string field to the device's productName property on each bind call.
 */
package com.alvavia.discovery3.server.lan.processing.binder

import com.alvavia.discovery3.server.lan.model.LanUbntDevice

internal object ModelNameFieldBinder : PacketFieldBinder<String> {
  override fun bind(value: String, device: LanUbntDevice) {
    device.productName = value
  }
}
