/*
 * Extends the v1 packet parser with one extra command and two extra fields, each matched by a
 * single id byte. Lookups always try v1 first, so the v2 tables are only consulted when the v1
 * lookup returns null. The instance parseField hook forwards to the companion lookup, which holds
 * the combined field table.
 */
package com.alvavia.discovery3.server.lan.processing.parser

import com.alvavia.discovery3.server.lan.processing.PacketCommand
import com.alvavia.discovery3.server.lan.processing.PacketField
import com.alvavia.discovery3.server.lan.processing.binder.FactoryDefaultsFieldBinder
import com.alvavia.discovery3.server.lan.processing.binder.PlatformFieldBinder
import com.alvavia.discovery3.server.lan.processing.parser.PacketV1Parser.PacketCommandV1
import com.alvavia.discovery3.server.lan.processing.parser.field.BooleanFieldParser
import com.alvavia.discovery3.server.lan.processing.parser.field.StringFieldParser

class PacketV2Parser : AbstractPacketParser() {

    override fun prepareSupportedCommands(): List<PacketCommand> = listOf(
        // v1 commands
        PacketCommandV1.Info,
        PacketCommandV1.Reboot,
        PacketCommandV1.Challenge,

        // v2 specific commands
        PacketCommandV2.CtrlResponse
    )

    override fun parseField(fieldId: Byte): PacketField<*>? =
        com.alvavia.discovery3.server.lan.processing.parser.PacketV2Parser.parseField(fieldId)

    sealed class PacketCommandV2(id: Byte) : PacketCommand(id) {
        object CtrlResponse : PacketCommandV2(0x09.toByte())

        companion object {
            /**
             * Tries v1 decoding first and only reads the second byte when that returns null, so a
             * packet shorter than two bytes that v1 does not recognise throws
             * ArrayIndexOutOfBoundsException.
             */
            fun parse(packet: ByteArray): PacketCommand? {
                val cmd =
                    PacketCommandV1.parse(packet)
                // fall back to the v2 commands, identified by the second byte
                return if (cmd == null) parse(packet[1]) else cmd
            }

            private fun parse(packet: Byte): PacketCommand? {
                return when (packet) {
                    CtrlResponse.id -> CtrlResponse
                    else -> null
                }
            }
        }
    }

    // packet field definitions
    object Platform : PacketField<String>(0x15.toByte(), StringFieldParser, PlatformFieldBinder)
    object FactoryDefaults : PacketField<Boolean>(0x17.toByte(), BooleanFieldParser, FactoryDefaultsFieldBinder)

    companion object {
        /**
         * Because the v1 lookup runs first, a v1 field sharing an id with Platform or
         * FactoryDefaults would shadow it here.
         */
        fun parseField(fieldId: Byte): PacketField<*>? =
            com.alvavia.discovery3.server.lan.processing.parser.PacketV1Parser.parseField(fieldId)
                ?: when (fieldId) {
                    Platform.id -> Platform
                    FactoryDefaults.id -> FactoryDefaults
                    else -> null
                }
    }
}
