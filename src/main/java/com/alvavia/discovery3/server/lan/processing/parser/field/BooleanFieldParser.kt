/*
 * Decodes a Boolean from a one-, two- or four-byte field. Only the values 0 and 1 are accepted,
 * and any other size or value throws PacketParsingException.
 */
package com.alvavia.discovery3.server.lan.processing.parser.field

import com.alvavia.discovery3.server.lan.util.bytes2int

object BooleanFieldParser : PacketFieldParser<Boolean> {

    override fun parse(field: ByteArray): Boolean {
        return when(field.size) {
            1    -> parseAsSingleByte(field)
            // Two- and four-byte fields go through bytes2int and must yield exactly 0 or 1. An
            // empty field falls through to the size error.
            2, 4 -> parseAsInt(field)
            else -> throw PacketFieldParser.PacketParsingException("Invalid field size (${field.size}), unable to parse as Boolean", field)
        }
    }

    private fun parseAsSingleByte(field: ByteArray): Boolean {
        if (field[0] != 0x01.toByte() && field[0] != 0x00.toByte()) {
            throw PacketFieldParser.PacketParsingException("Invalid field value, value = ${field[0]}, unable to parse as Boolean", field)
        }

        return field[0] == 0x01.toByte()
    }

    private fun parseAsInt(field: ByteArray): Boolean {
        val value = bytes2int(field)
        if (value != 1 && value != 0) {
            throw PacketFieldParser.PacketParsingException("Invalid field value, value = $value, unable to parse as Boolean", field)
        }

        return value == 1
    }
}
