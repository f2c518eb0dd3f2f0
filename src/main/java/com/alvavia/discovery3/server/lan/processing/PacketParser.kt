/*
 * Turns a discovery datagram from an address into a LanUbntDevice; forPacket picks the
 * implementation from the first byte, with 0, 1 or 2 selecting V0, V1 or V2.
 */
package com.alvavia.discovery3.server.lan.processing

import com.alvavia.discovery3.server.lan.model.LanUbntDevice
import com.alvavia.discovery3.server.lan.processing.parser.PacketV0Parser
import com.alvavia.discovery3.server.lan.processing.parser.PacketV1Parser
import com.alvavia.discovery3.server.lan.processing.parser.PacketV2Parser

import java.net.InetAddress
import java.net.UnknownHostException

// **** parser of the discovery datagram
interface PacketParser {
  @Throws(UnknownHostException::class)
  fun parsePacket(address: InetAddress, data: ByteArray): LanUbntDevice?

  // **** various types of errors during discovery. Use when something may go wrong
  sealed class Error : Throwable() {
    // Carries a text reason for rejecting a packet.
    class MalformedPacketException(val reason: String) : Error()
  }

  companion object {
    /**
     * Creates a new parser on each call; any other first byte gives null.
     */
    fun forPacket(data: ByteArray): PacketParser? =
      when (data[0].toInt()) {
        0 -> PacketV0Parser()
        1 -> PacketV1Parser()
        2 -> PacketV2Parser()
        else -> null
      }
  }
}
