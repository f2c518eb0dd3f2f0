/*
 * Decodes the field as trimmed UTF-8 text via StringFieldParser, then hands that string to
 * FirmwareInfo.parse.
 */
package com.alvavia.discovery3.server.lan.processing.parser.field

import com.alvavia.discovery3.base.model.device.FirmwareInfo

object FirmwareInfoParser : PacketFieldParser<FirmwareInfo> {

    override fun parse(field: ByteArray): FirmwareInfo {
        return FirmwareInfo.parse(StringFieldParser.parse(field))
    }
}
