/*
 * Turns Jaltator discovery packets into typed extra values and a device identification by filling
 * in the header, field-header and field hooks that AbstractPacketParser declares. From the version
 * and command bytes, the header decides whether a packet is parsable. Each field is then
 * dispatched on the packet version: V2 redefines only the model and device-state type codes and
 * hands every other code to the V1 table. Identification uses just the first primary hardware
 * address among the parsed extras.
 */
package com.alvavia.discovery.server.lan.processing.parser.jaltator

import com.alvavia.discovery.base.model.device.DeviceIdentification
import com.alvavia.discovery.base.model.device.ExtraValue
import com.alvavia.discovery.base.model.device.extra.DeviceName
import com.alvavia.discovery.base.model.device.extra.PrimaryHwAddress
import com.alvavia.discovery.base.model.device.extra.JaltatorModel
import com.alvavia.discovery.base.model.device.extra.Uptime
import com.alvavia.discovery.base.util.ByteOrder
import com.alvavia.discovery.base.util.BytesConversion
import com.alvavia.discovery.server.lan.model.JaltatorEssid
import com.alvavia.discovery.server.lan.model.JaltatorFirmwareInfo
import com.alvavia.discovery.server.lan.model.JaltatorProductName
import com.alvavia.discovery.server.lan.model.WirelessMode
import com.alvavia.discovery.server.lan.processing.AbstractPacketParser
import com.alvavia.discovery.server.lan.processing.InvalidPacketException
import com.alvavia.discovery.server.lan.processing.PacketFieldHeader
import com.alvavia.discovery.server.lan.processing.PacketHeader
import com.alvavia.discovery.server.lan.processing.parser.IllegalFieldException
import com.alvavia.discovery.server.lan.processing.parser.UnknownFieldException

import kotlin.text.Charsets

/**
 * Only these command codes make a header parsable: 0 for V1, and 6, 8 or 9 for V2; any other
 * command, such as V2 command 7, marks the packet not parsable.
 */
private const val COMMAND_V1_INFO = 0
private const val COMMAND_V2_CTRL_RESPONSE_PASSIVE = 6
private const val COMMAND_V2_CTRL_RESPONSE_PASSIVE_AP = 8
private const val COMMAND_V2_CTRL_RESPONSE = 9

private const val PACKET_V1 = 0x01
private const val PACKET_V1_FIELD_HW_ADDRESS = 0x01
private const val PACKET_V1_FIELD_HOSTNAME = 0x0B
private const val PACKET_V1_FIELD_FIRMWARE = 0x03
private const val PACKET_V1_FIELD_INTERFACE = 0x02
private const val PACKET_V1_FIELD_UPTIME = 0x0A
private const val PACKET_V1_FIELD_MODEL = 0x0C
private const val PACKET_V1_FIELD_PRODUCT_NAME = 0x14
private const val PACKET_V1_FIELD_WIRELESS_MODE = 0x0E
private const val PACKET_V1_FIELD_ESSID = 0x0D
private const val PACKET_V1_FIELD_DEVICE_STATE = 0x18

/**
 * V2 brings its own codes for model and device state, and all other V2 field types reuse the V1
 * codes above.
 */
private const val PACKET_V2 = 0x02
private const val PACKET_V2_FIELD_MODEL = 0x15
private const val PACKET_V2_FIELD_DEVICE_STATE = 0x17

/**
 * Parses Jaltator discovery packets in V1 and V2 form: a 4-byte header, then fields with a 1-byte
 * type and a 2-byte big-endian length.
 */
class JaltatorPacketParser : AbstractPacketParser() {

    /**
     * Header: version byte, command byte and a 2-byte big-endian packet length. Field header: one
     * type byte and a 2-byte big-endian field length.
     */
    override val headerLength: Int = 4
    override val fieldHeaderLength: Int = 3

    override fun parseHeader(data: ByteArray, fromIndex: Int, toIndex: Int): PacketHeader {
        // Byte.toInt() sign-extends, so a version or command byte of 0x80 or higher turns
        // negative, matches no constant and leaves the packet not parsable.
        val version = data[fromIndex].toInt()
        val cmd = data[fromIndex + 1]
        val isParsable = when(version) {
            PACKET_V1 -> this.isParsableV1Command(cmd.toInt())
            PACKET_V2 -> this.isParsableV2Command(cmd.toInt())
            else -> false
        }

        // Example: header bytes 01 00 00 2A give version 1, command 0 (a parsable V1 info packet)
        // and packet length 42.
        val packetLength = BytesConversion.asInt(data.copyOfRange(fromIndex + 2, fromIndex + 4), ByteOrder.BIG_ENDIAN)

        return PacketHeader(version, isParsable, packetLength)
    }

    override fun parseFieldHeader(data: ByteArray, fromIndex: Int, toIndex: Int): PacketFieldHeader {
        // The type is a single signed byte, so codes above 0x7F come out negative and end in
        // UnknownFieldException from parseV1Field, whichever the version.
        val type = data[fromIndex].toInt()
        val length = BytesConversion.asInt(data.copyOfRange(fromIndex + 1, fromIndex + 3), ByteOrder.BIG_ENDIAN)

        return PacketFieldHeader(type, length)
    }

    /**
     * Parses extra value from given header and data respecting the specification of given packet version
     *
     * Versions other than V1 and V2 are not parsable.
     */
    override fun parseField(packetHeader: PacketHeader, fieldHeader: PacketFieldHeader, data: ByteArray): ExtraValue<*> {
        return when(packetHeader.version) {
            PACKET_V1 -> this.parseV1Field(fieldHeader, data)
            PACKET_V2 -> this.parseV2Field(fieldHeader, data)
            else -> throw InvalidPacketException("Parsing of ${packetHeader.version} not implemented")
        }
    }

    private fun parseV1Field(fieldHeader: PacketFieldHeader, data: ByteArray): ExtraValue<*> {
        return when (fieldHeader.type) {
            PACKET_V1_FIELD_HW_ADDRESS -> PrimaryHwAddress(data)
            PACKET_V1_FIELD_INTERFACE -> JaltatorFieldParser.parseNetworkIface(data)
            // When JaltatorFirmwareInfo.parse returns null for the UTF-8 text, the field fails
            // with IllegalFieldException instead of yielding a value.
            PACKET_V1_FIELD_FIRMWARE -> JaltatorFirmwareInfo.parse(data.toString(Charsets.UTF_8))
                    ?: throw IllegalFieldException("Failed to parse Firmware info")

            // Uptime and wireless mode read the whole payload as one big-endian integer; text
            // fields decode the whole payload as UTF-8.
            PACKET_V1_FIELD_UPTIME -> Uptime(BytesConversion.asInt(data, ByteOrder.BIG_ENDIAN))
            PACKET_V1_FIELD_HOSTNAME -> DeviceName(data.toString(Charsets.UTF_8))
            PACKET_V1_FIELD_MODEL -> JaltatorModel(data.toString(Charsets.UTF_8))
            PACKET_V1_FIELD_ESSID -> JaltatorEssid(data.toString(Charsets.UTF_8))
            PACKET_V1_FIELD_WIRELESS_MODE -> WirelessMode.forCode(BytesConversion.asInt(data, ByteOrder.BIG_ENDIAN))
            PACKET_V1_FIELD_PRODUCT_NAME -> JaltatorProductName(data.toString(Charsets.UTF_8))
            PACKET_V1_FIELD_DEVICE_STATE -> JaltatorFieldParser.parseDeviceState(data)
            else -> throw UnknownFieldException(fieldHeader.type)
        }
    }

    /**
     * Example: in a V2 packet type 0x15 gives a model and 0x17 a device state, while 0x01 falls
     * through to the V1 table as a hardware address; V1 codes 0x0C and 0x18 still work in V2
     * through that fallback.
     */
    private fun parseV2Field(fieldHeader: PacketFieldHeader, data: ByteArray): ExtraValue<*> {
        return when(fieldHeader.type) {
            PACKET_V2_FIELD_MODEL -> JaltatorModel(data.toString(Charsets.UTF_8))
            PACKET_V2_FIELD_DEVICE_STATE -> JaltatorFieldParser.parseDeviceState(data)
            else -> this.parseV1Field(fieldHeader, data)
        }
    }

    override fun newIdentificationFrom(extras: List<ExtraValue<*>>): DeviceIdentification {
        // Only the first PrimaryHwAddress counts; with none, the builder gets no hardware address
        // and the identification is built without one.
        val hwAddress = extras.filterIsInstance<PrimaryHwAddress>().firstOrNull()

        return DeviceIdentification.build {
            hwAddress?.let { hwAddress(it.hwAddress) }
        }
    }

    private fun isParsableV1Command(command: Int) = command == COMMAND_V1_INFO

    private fun isParsableV2Command(command: Int) = when(command) {
        COMMAND_V2_CTRL_RESPONSE -> true
        COMMAND_V2_CTRL_RESPONSE_PASSIVE -> true
        COMMAND_V2_CTRL_RESPONSE_PASSIVE_AP -> true
        else -> false
    }
}
