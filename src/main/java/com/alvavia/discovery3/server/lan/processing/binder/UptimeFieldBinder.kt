/*
 * Widens the parsed Int to Long before assigning it to the device's uptime.
 */
package com.alvavia.discovery3.server.lan.processing.binder

import com.alvavia.discovery3.server.lan.model.LanUbntDevice

internal object UptimeFieldBinder : PacketFieldBinder<Int> {
  override fun bind(value: Int, device: LanUbntDevice) {
    device.uptime = value.toLong()
  }
}
