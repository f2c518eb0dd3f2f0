/*
 * Maps a datagram's first byte to a command: 1 and 2 defer to the version parsers' command
 * lookups, and any other byte gives null.
 */
package com.alvavia.discovery3.server.lan.processing

import com.alvavia.discovery3.server.lan.processing.parser.PacketV1Parser
import com.alvavia.discovery3.server.lan.processing.parser.PacketV2Parser

// **** Packet command types contained in a discovery datagram packet.
abstract class PacketCommand(val id: Byte) {
  override fun toString() = this::class.java.simpleName!!

  companion object {
    /**
     * An empty array throws ArrayIndexOutOfBoundsException here rather than returning null.
     */
    fun parse(packet: ByteArray): PacketCommand? = when (packet[0].toInt()) {
      1 -> PacketV1Parser.PacketCommandV1.parse(packet)
      2 -> PacketV2Parser.PacketCommandV2.parse(packet)
      else -> null
    }
  }
}
