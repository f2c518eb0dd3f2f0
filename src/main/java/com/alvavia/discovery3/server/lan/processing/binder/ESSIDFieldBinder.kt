package com.alvavia.discovery3.server.lan.processing.binder

import com.alvavia.discovery3.server.lan.model.LanUbntDevice

// **** binder of device attributes into LanUbntDevice builder
// binders of particular fields

internal object ESSIDFieldBinder : PacketFieldBinder<String> {
  /**
   * The ESSID is taken as given; a later field with the same id overwrites it.
   */
  override fun bind(value: String, device: LanUbntDevice) {
    device.essid = value
  }
}
