/*
 * Entry point for a received datagram: rejects null or empty input, picks a parser by the version
 * byte and returns its device, logging a warning on empty data or unknown versions.
 */
package com.alvavia.discovery3.server.lan.processing

import com.alvavia.discovery3.base.util.libLogWarning
import com.alvavia.discovery3.server.lan.model.LanUbntDevice

import java.net.DatagramPacket
import java.net.InetAddress
import java.net.UnknownHostException

// **** manager for processing of raw discovery datagram packets and parsing their content
internal object PacketParsingManager {
  @Throws(UnknownHostException::class)
  fun parseDevicePacket(address: InetAddress?, packet: DatagramPacket?): LanUbntDevice? {
    // Either argument being null yields null without logging.
    if (packet == null || address == null) {
      return null
    }
    val data = packet.data
    // Checks the buffer before forPacket, which reads byte 0.
    if ((data?.size ?: 0) == 0) {
      libLogWarning("failed to parse UBNT packet from (${address.hostAddress}) - null/empty buffer ($data)")
      return null
    }
    val parser = PacketParser.forPacket(data)
    return if (parser != null) {
      parser.parsePacket(address, data)
    } else {
      libLogWarning("failed to parse UBNT packet from (${address.hostAddress}), packetVersion = ${data[0]}")
      null
    }
  }
}
