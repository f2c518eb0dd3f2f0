/*
 * Parses a start-end pair of full IPv4 addresses into an IpRange.
 */
package com.alvavia.discovery3.server.lan.model.iprange

import com.alvavia.discovery3.server.lan.net.scanner.util.ipv4ToLong

object ExplicitIpRange {
    val REGEX = Regex("^(([0-9]{1,3}\\.){3}[0-9]{1,3})-(([0-9]{1,3}\\.){3}[0-9]{1,3})$")

    fun parse(explicitRange: String): IpRange {
        // Group 1 holds the first address and group 3 the second; group 2 only captures a repeated
        // octet inside the first.
        val values = REGEX.matchEntire(explicitRange)?.groups
                ?: throw IllegalStateException("Failed to parse explicit range $explicitRange")
        val fromValue = values[1]?.value?.ipv4ToLong() ?: 0L
        val toValue = values[3]?.value?.ipv4ToLong() ?: 0L
        return IpRange(
                from = Math.min(fromValue, toValue),
                to = Math.max(fromValue, toValue)
        )
    }
}
