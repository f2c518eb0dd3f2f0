/*
 * Assigns the parsed field's raw byte array to the device's hwAddr property.
 */
package com.alvavia.discovery3.server.lan.processing.binder

import com.alvavia.discovery3.server.lan.model.LanUbntDevice

internal object MacAddressFieldBinder : PacketFieldBinder<ByteArray> {
  override fun bind(value: ByteArray, device: LanUbntDevice) {
    device.hwAddr = value
  }
}
