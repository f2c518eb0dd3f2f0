/*
 * Reads the first four bytes big-endian and returns true only when they equal 1 (00 00 00 01); any
 * later bytes are ignored.
 */
package com.alvavia.discovery3.server.lan.processing.parser.field

object FactoryDefaultsFieldParser : PacketFieldParser<Boolean> {

    override fun parse(field: ByteArray): Boolean {
        return (((((((field[0].toLong().and(0xffL)) shl 8 or (field[1].toLong().and(0xffL))) shl 8) or
            (field[2].toLong().and(0xffL))) shl 8) or
                (field[3].toLong().and(0xffL)))) == 1L
    }
}
