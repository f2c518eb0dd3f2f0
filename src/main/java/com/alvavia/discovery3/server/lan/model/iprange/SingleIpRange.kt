/*
 * Parses a single IPv4 address into a range whose from and to are equal.
 */
package com.alvavia.discovery3.server.lan.model.iprange

import com.alvavia.discovery3.server.lan.net.scanner.util.ipv4ToLong

object SingleIpRange {
    val REGEX = Regex("^([0-9]{1,3}\\.){3}[0-9]{1,3}$")

    fun parse(ip: String) = ip.ipv4ToLong().let { IpRange(from = it, to = it) }
}
