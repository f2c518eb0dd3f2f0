/*
 * Parses a full IPv4 address followed by a dash and a last octet into an IpRange between the two
 * addresses.
 */
package com.alvavia.discovery3.server.lan.model.iprange

import com.alvavia.discovery3.server.lan.net.scanner.util.ipv4ToLong

object PartialIpRange {

    val REGEX = Regex("^(([0-9]{1,3}\\.){3}[0-9]{1,3})-([0-9]{1,3})$")

    fun parse(partialRange: String): IpRange {
        val values = REGEX.matchEntire(partialRange)?.groups
                ?: throw IllegalStateException("failed while trying to parse partial range (${partialRange})")

        val fromValue: Long = values[1]?.value?.ipv4ToLong() ?: 0
        val toValue: Long = checkNotNull(values[3]?.value).let {
            it.toInt()
        }.let {
            // Replace the last octet of the base address with the given one
            values[1]?.value?.split('.')?.let { parts -> parts.slice(0 until parts.size - 1) }
                    ?.joinToString(".")
                    ?.let { baseString -> "${baseString}.${it}".ipv4ToLong() } ?: 0
        }

        return IpRange(
                from = Math.min(fromValue, toValue),
                to = Math.max(fromValue, toValue)
        )
    }
}
