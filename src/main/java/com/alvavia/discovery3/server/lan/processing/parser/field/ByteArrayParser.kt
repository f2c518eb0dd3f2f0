/*
 * Returns the raw field bytes unchanged, as the same array instance.
 */
package com.alvavia.discovery3.server.lan.processing.parser.field

object ByteArrayParser : PacketFieldParser<ByteArray> {

    override fun parse(field: ByteArray): ByteArray {
        return field
    }
}
