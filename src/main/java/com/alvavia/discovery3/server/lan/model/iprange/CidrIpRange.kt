/*
 * Parses an IPv4 address with an optional prefix length into a numeric IpRange, treating a bare
 * address as /32.
 */
package com.alvavia.discovery3.server.lan.model.iprange

import com.alvavia.discovery3.server.lan.net.scanner.util.ipv4ToLong
import org.apache.commons.net.util.SubnetUtils

object CidrIpRange {
    val REGEX = Regex("^([0-9]{1,3}\\.){3}[0-9]{1,3}(/([0-9]|[1-2][0-9]|3[0-2]))?$")

    fun parse(cidr: String): IpRange {
        val notation = if ('/' in cidr) cidr else "$cidr/32"
        return SubnetUtils(notation).let {
            if (notation.substringAfter('/').toInt() >= 31) it.isInclusiveHostCount = true
            IpRange(it.info.lowAddress.ipv4ToLong(), it.info.highAddress.ipv4ToLong())
        }
    }
}
