/*
 * Decodes the field as UTF-8 and trims surrounding whitespace; empty input yields an empty string.
 */
package com.alvavia.discovery3.server.lan.processing.parser.field

import kotlin.text.Charsets

object StringFieldParser : PacketFieldParser<String> {

    override fun parse(field: ByteArray): String {
        return field.toString(Charsets.UTF_8).trim()
    }
}
