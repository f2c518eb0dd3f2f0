/*
 * Decodes a discovery packet into a LanUbntDevice by checking a 4-byte header and then walking a
 * run of fields, each made of a 1-byte id, a 2-byte length and that many data bytes. Subclasses
 * supply the accepted commands and the mapping from id byte to field. parsePacket drives the
 * header check and the field loop, and binds each decoded field onto one shared device. A size or
 * bounds violation raises MalformedPacketException, which ends in a null result, while an unknown
 * field id or a failing field parser only logs and moves on.
 */
package com.alvavia.discovery3.server.lan.processing.parser

import com.alvavia.discovery3.base.util.libLogVerbose
import com.alvavia.discovery3.base.util.libLogWarning
import com.alvavia.discovery3.server.lan.model.LanUbntDevice
import com.alvavia.discovery3.server.lan.processing.PacketCommand
import com.alvavia.discovery3.server.lan.processing.PacketField
import com.alvavia.discovery3.server.lan.processing.PacketParser
import com.alvavia.discovery3.server.lan.util.bytes2int
import java.net.InetAddress
import java.net.UnknownHostException

abstract class AbstractPacketParser : PacketParser {

  private data class PacketHeader(val command: PacketCommand, val dataLength: Int)

  private data class PacketFieldHeader(val field: PacketField<*>)

  /**
   * Built on first use rather than during construction, so the subclass override is not called
   * before the subclass itself has been initialized.
   */
  private val supportedCommands: List<PacketCommand> by lazy { prepareSupportedCommands() }

  @Throws(UnknownHostException::class)
  override fun parsePacket(address: InetAddress, data: ByteArray): LanUbntDevice? {

    libLogVerbose("parsePacket(address = $address, size = " + data.size + ")")
    try {
      val device = LanUbntDevice(address)
      val header = parseHeader(data)
      libLogVerbose("parsePacket(...) - packet header - " + header.command + ", dataLength = " + header.dataLength)

      // A recognised command that the subclass does not list yields null without reading any
      // field.
      if (supportedCommands.contains(header.command).not()) {
        libLogVerbose("parsePacket(...) - not info command, " + header.command)
        return null
      }

      // Offsets count from the start of the packet, and the declared length covers only the bytes
      // after the header, so with dataLength 10 the loop stops at limit 14.
      var position = 4 // Skip 4 header bytes
      val limit = 4 + header.dataLength

      while (position < limit) {
        libLogVerbose("parsePacket(...) - reading field at position = $position")
        // Every field needs 3 header bytes, so at position 12 with limit 14 the check 12 + 3 > 14
        // rejects the packet.
        if (position + 3 > limit)
          throw PacketParser.Error.MalformedPacketException("Truncated field header at position $position (limit $limit)")
        val result = parsePacketFieldHeader(data, position)
        val fieldHeader = result.first
        val dataLength = result.second
        // Field data must end at or before limit: at position 4 with limit 14, at most 14 - 4 - 3
        // = 7 bytes fit.
        if (dataLength < 0 || dataLength > limit - position - 3)
          throw PacketParser.Error.MalformedPacketException("Invalid field length $dataLength at position $position (limit $limit)")

        if (fieldHeader != null) {
          // Read field data
          val fieldData = data.sliceArray(position + 3 until position + 3 + dataLength)

          libLogVerbose("parsePacket(...) - identified field type as ${fieldHeader.field}, dataLength = $dataLength")

          // A failure in one field is only logged, so the device is still returned with whatever
          // other fields were bound.
          try {
            fieldHeader.field.parseFieldAndBind(fieldData, device)
          } catch (ex: Exception) {
            libLogWarning("Parsing field (${fieldHeader.field}) failed, ${ex.message}")
          }
        } else {
          libLogWarning("Unknown field in packet, id = ${data[position]}, length = $dataLength")
        }
        // Unknown fields are stepped over by the same amount, so one unrecognised id does not stop
        // the loop.
        position += dataLength + 3
      }

      libLogVerbose("parsePacket(...) - finished parsing device; $device")
      return device

    } catch (ex: PacketParser.Error.MalformedPacketException) {
      libLogWarning("Malformed packet, ${ex.reason}")
      return null
    }
  }

  private fun parseHeader(data: ByteArray): PacketHeader {
    if (data.size < 4)
      throw PacketParser.Error.MalformedPacketException("Packet too short for header, size = ${data.size}")
    // The error message reports byte 1 as the command id.
    val command = PacketCommand.parse(data) ?: throw PacketParser.Error.MalformedPacketException("Unknown packet command; id = ${data[1]}")
    val dataLength = parsePacketLength(data)
    return PacketHeader(command, dataLength)
  }

  private fun parsePacketLength(data: ByteArray): Int = data.sliceArray(2..3)
      .bytes2int()
      .apply {
        // The two length bytes exclude the 4-byte header, so a length of 10 needs at least 14
        // bytes in the buffer; any trailing bytes past that limit are never read.
        val limit = this + 4
        if (limit > data.size)
          throw PacketParser.Error.MalformedPacketException("Invalid packet length $limit > ${data.size} (bigger than buffer size)")
      }

  /**
   * Pairs the field registered for the id byte at position, or null if the subclass does not know
   * that id, with the length read from the next two bytes.
   */
  private fun parsePacketFieldHeader(data: ByteArray, position: Int): Pair<PacketFieldHeader?, Int> =

      Pair(
          first = parsePacketFieldDataLength(data, position)
              .let { parseField(data[position]) }
              ?.let { PacketFieldHeader(it) },
          second = parsePacketFieldDataLength(data, position)
      )

  private fun parsePacketFieldDataLength(data: ByteArray, index: Int): Int = data.slice(index + 1..index + 2)
      .toByteArray()
      .bytes2int()

  abstract fun prepareSupportedCommands(): List<PacketCommand>

  abstract fun parseField(fieldId: Byte): PacketField<*>?
}
