package com.alvavia.discovery3.server.lan.processing.binder

import com.alvavia.discovery3.server.lan.model.LanUbntDevice

// **** binder of raw (parsed) data into builder of LanUbntDevice
interface PacketFieldBinder<in T> {
  /**
   * Contravariant in T, so a binder for a supertype may accept narrower values.
   */
  fun bind(value: T, device: LanUbntDevice)
}
