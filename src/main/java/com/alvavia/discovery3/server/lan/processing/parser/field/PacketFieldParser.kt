/*
 * Contract for decoding a field's raw bytes; parse errors keep the offending bytes.
 */
package com.alvavia.discovery3.server.lan.processing.parser.field

interface PacketFieldParser<out T : Any> {

    class PacketParsingException(message: String, val field: ByteArray) : RuntimeException(message)

    fun parse(field: ByteArray): T
}
