/*
 * Parses discovery packets of this format into typed extras and an identification by implementing
 * the AbstractPacketParser hooks. A header carries a version byte, a command byte and a 2-byte
 * big-endian length, and only command 0 marks a packet parsable; the version is kept but never
 * checked. Fields have a 4-byte header and are mapped through one table whatever the version.
 * Identification rests on the first primary hardware address found.
 */
package com.alvavia.discovery.server.lan.processing.parser.mikrotik

import com.alvavia.discovery.base.model.device.DeviceIdentification
import com.alvavia.discovery.base.model.device.ExtraValue
import com.alvavia.discovery.base.model.device.extra.PrimaryHwAddress
import com.alvavia.discovery.base.model.device.extra.Uptime
import com.alvavia.discovery.base.util.ByteOrder
import com.alvavia.discovery.base.util.BytesConversion
import com.alvavia.discovery.server.lan.model.MikrotikBoard
import com.alvavia.discovery.server.lan.model.MikrotikIdentity
import com.alvavia.discovery.server.lan.model.MikrotikInterfaceName
import com.alvavia.discovery.server.lan.model.MikrotikPlatform
import com.alvavia.discovery.server.lan.model.MikrotikSoftwareID
import com.alvavia.discovery.server.lan.model.MikrotikUnpack
import com.alvavia.discovery.server.lan.model.MikrotikVersion
import com.alvavia.discovery.server.lan.processing.AbstractPacketParser
import com.alvavia.discovery.server.lan.processing.PacketFieldHeader
import com.alvavia.discovery.server.lan.processing.PacketHeader
import com.alvavia.discovery.server.lan.processing.parser.UnknownFieldException

import kotlin.text.Charsets

/**
 * Field type codes are compared with the 2-byte type read in parseFieldHeader; any code not listed
 * here raises UnknownFieldException.
 */
private const val PACKET_FIELD_HW_ADDRESS = 0x01
private const val PACKET_FIELD_VERSION = 0x07
private const val PACKET_FIELD_PLATFORM = 0x08
private const val PACKET_FIELD_UPTIME = 0x0A
private const val PACKET_FIELD_SOFTWARE_ID = 0x0B
private const val PACKET_FIELD_BOARD = 0x0C
private const val PACKET_FIELD_UNPACK = 0x0E
private const val PACKET_FIELD_INTERFACE_NAME = 0x10
private const val PACKET_FIELD_IDENTITY = 0x05

class MikrotikPacketParser : AbstractPacketParser() {

    companion object {
        /**
         * HEADER_SIZE covers the version, the command and a 2-byte length; FIELD_HEADER_SIZE
         * covers a 2-byte type and a 2-byte length.
         */
        private const val HEADER_SIZE = 4
        private const val CMD_TYPE_INFO = 0
        private const val FIELD_HEADER_SIZE = 4
    }

    override val headerLength: Int = HEADER_SIZE
    override val fieldHeaderLength: Int = FIELD_HEADER_SIZE

    override fun parseHeader(data: ByteArray, fromIndex: Int, toIndex: Int): PacketHeader {
        val version = data[fromIndex].toInt()
        val cmd = data[fromIndex + 1]
        // Any non-zero command makes the header not parsable, whatever the version byte holds.
        val isParsable = when(cmd.toInt()) {
            CMD_TYPE_INFO -> true
            else -> false
        }
        // Example: header bytes 01 00 00 40 give version 1, command 0 (parsable) and length 64.
        val packetLength = BytesConversion.asInt(data.copyOfRange(fromIndex + 2, fromIndex + HEADER_SIZE), ByteOrder.BIG_ENDIAN)

        return PacketHeader(version, isParsable, packetLength)
    }

    override fun parseFieldHeader(data: ByteArray, fromIndex: Int, toIndex: Int): PacketFieldHeader {
        // Unlike the Jaltator format, the field type takes two bytes here, so type 0x0001 is read
        // as 1 and matches the hardware address.
        val type = BytesConversion.asInt(data.copyOfRange(fromIndex, fromIndex + 2), ByteOrder.BIG_ENDIAN)
        // Example: field header bytes 00 0A 00 04 read as type 10 (uptime) with a 4-byte payload.
        val length = BytesConversion.asInt(data.copyOfRange(fromIndex + 2, fromIndex + FIELD_HEADER_SIZE), ByteOrder.BIG_ENDIAN)
        return PacketFieldHeader(type, length)
    }

    override fun parseField(packetHeader: PacketHeader, fieldHeader: PacketFieldHeader, data: ByteArray): ExtraValue<*> {
        return when(fieldHeader.type) {
            PACKET_FIELD_HW_ADDRESS -> PrimaryHwAddress(data)
            PACKET_FIELD_VERSION -> MikrotikVersion(data.toString(Charsets.UTF_8))
            PACKET_FIELD_PLATFORM -> MikrotikPlatform(data.toString(Charsets.UTF_8))
            // Uptime is the only integer in this parser read little-endian, so a payload of 10 0E
            // 00 00 gives 3600, while every length, type and flag here is big-endian.
            PACKET_FIELD_UPTIME -> Uptime(BytesConversion.asInt(data, ByteOrder.LITTLE_ENDIAN))
            PACKET_FIELD_SOFTWARE_ID -> MikrotikSoftwareID(data.toString(Charsets.UTF_8))
            PACKET_FIELD_BOARD -> MikrotikBoard(data.toString(Charsets.UTF_8))
            // The unpack flag goes through BytesConversion.asBoolean in big-endian order rather
            // than being decoded as text.
            PACKET_FIELD_UNPACK -> MikrotikUnpack(BytesConversion.asBoolean(data, ByteOrder.BIG_ENDIAN))
            PACKET_FIELD_INTERFACE_NAME -> MikrotikInterfaceName(data.toString(Charsets.UTF_8))
            PACKET_FIELD_IDENTITY -> MikrotikIdentity(data.toString(Charsets.UTF_8))
            else -> throw UnknownFieldException(fieldHeader.type)
        }
    }

    /**
     * As in the Jaltator parser, only the first PrimaryHwAddress is used, and without one the
     * identification carries no hardware address.
     */
    override fun newIdentificationFrom(extras: List<ExtraValue<*>>): DeviceIdentification {
        val hwAddress = extras.filterIsInstance<PrimaryHwAddress>().firstOrNull()

        return DeviceIdentification.build {
            hwAddress?.let { hwAddress(it.hwAddress) }
        }
    }
}
