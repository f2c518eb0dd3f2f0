/*
 * Writes a parsed FirmwareInfo onto the device's firmware property on each bind call.
 */
package com.alvavia.discovery3.server.lan.processing.binder

import com.alvavia.discovery3.base.model.device.FirmwareInfo
import com.alvavia.discovery3.server.lan.model.LanUbntDevice

internal object FirmwareInfoFieldBinder : PacketFieldBinder<FirmwareInfo> {
  override fun bind(value: FirmwareInfo, device: LanUbntDevice) {
    device.firmware = value
  }
}
