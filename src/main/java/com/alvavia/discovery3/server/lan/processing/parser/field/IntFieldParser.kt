/*
 * Converts field bytes to an Int via bytes2int, with no size check here.
 */
package com.alvavia.discovery3.server.lan.processing.parser.field

import com.alvavia.discovery3.server.lan.util.bytes2int

object IntFieldParser : PacketFieldParser<Int> {

    override fun parse(field: ByteArray) = bytes2int(field)
}
