/*
 * Pairs a field id with an optional parser and binder; parseFieldAndBind decodes raw field bytes
 * and writes the value onto the device.
 */
package com.alvavia.discovery3.server.lan.processing

import com.alvavia.discovery3.server.lan.model.LanUbntDevice
import com.alvavia.discovery3.server.lan.processing.binder.PacketFieldBinder
import com.alvavia.discovery3.server.lan.processing.parser.field.PacketFieldParser

// **** A single field inside specific PacketCommand
abstract class PacketField<T : Any>(val id: Byte,
                              parser: PacketFieldParser<out T>?,
                              binder: PacketFieldBinder<in T>?) {
  /**
   * Unchecked casts drop the out/in variance so parser output can go straight to the binder.
   */
  private val parser: PacketFieldParser<T>? = parser as PacketFieldParser<T>?
  private val binder: PacketFieldBinder<T>? = binder as PacketFieldBinder<T>?

  fun parseFieldAndBind(fieldData: ByteArray, device: LanUbntDevice) {
    // If either one is null, the field's bytes are ignored.
    if (binder != null && parser != null) {
      binder.bind(parser.parse(fieldData), device)
    }
  }

  override fun toString() = this::class.java.simpleName!!
}
