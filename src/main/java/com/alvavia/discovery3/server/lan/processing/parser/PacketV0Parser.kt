/*
 * Decodes the fixed-layout version-0 discovery reply: a zero marker byte, a 6-byte MAC, a 4-byte
 * IP, a 4-byte length and then a string that is parsed into FirmwareInfo. position tracks the
 * offset as each block is copied out, and the device is built from the MAC, the sender address and
 * that firmware info.
 */
package com.alvavia.discovery3.server.lan.processing.parser

import com.alvavia.discovery3.base.model.device.FirmwareInfo
import com.alvavia.discovery3.base.util.libLogWarning
import com.alvavia.discovery3.server.lan.model.LanUbntDevice
import com.alvavia.discovery3.server.lan.processing.PacketParser
import com.alvavia.discovery3.server.lan.util.bytes2int
import java.net.InetAddress
import java.net.UnknownHostException

class PacketV0Parser : PacketParser {

  @Throws(UnknownHostException::class)
  override fun parsePacket(address: InetAddress, data: ByteArray): LanUbntDevice? {
    var position = 0

    // Fifteen bytes is exactly the marker plus MAC, IP and length, so a packet of exactly 15 bytes
    // has no string bytes left and falls back to unknown.
    return if (data.size < 15 || data[position] != 0.toByte()) {
      libLogWarning("failed to parse UBNT packet (v0) from (${address.hostAddress}), invalid packet length/format")
      null

    } else {
//      Mac-Address 6 Bytes
      val macAddress = ByteArray(6)
      System.arraycopy(data, position + 1, macAddress, 0, macAddress.size)
      position += macAddress.size + 1

//      IP-Address 4 Bytes
      val ip = ByteArray(4)
      System.arraycopy(data, position, ip, 0, ip.size)
      val ipAddress: InetAddress? = try {
        InetAddress.getByAddress(ip)
      } catch (ex: UnknownHostException) {
        null
      }
      position += ip.size

//      length 4 Bytes + firmware string ByteArray
      val hostnameLengthBuffer = ByteArray(4)
      System.arraycopy(data, position, hostnameLengthBuffer, 0, hostnameLengthBuffer.size)
      position += hostnameLengthBuffer.size

      // A length that is zero, negative or larger than the bytes left gives unknown; otherwise the
      // bytes are decoded with the platform default charset and trimmed of spaces and control
      // characters at both ends.
      val hostname = hostnameLengthBuffer.bytes2int()
          .takeIf { it > 0 && it <= data.size - position }
          ?.let { ByteArray(it).also { hostnameBuffer -> System.arraycopy(data, position, hostnameBuffer, 0, hostnameBuffer.size) } }
          ?.let { String(it).trim { char -> char <= ' ' } }
          ?: "unknown"

      if (ipAddress != null) {
        LanUbntDevice(macAddress, address, FirmwareInfo.parse(hostname))

      } else {
        libLogWarning("failed to parse UBNT packet (v0) from (${address.hostAddress}), missing IP")
        null
      }
    }
  }
}
