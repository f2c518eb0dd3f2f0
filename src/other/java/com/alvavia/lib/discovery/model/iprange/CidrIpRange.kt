package com.alvavia.lib.discovery.model.iprange

import com.alvavia.lib.discovery.util.ipv4ToLong
import org.apache.commons.net.util.SubnetUtils

/**
 * Range defined using CIDR notation
 * <ul>
 *     <li>192.168.2.2/24 - whole subnet 192.168.2.0/24
 *     <li>192.168.2.0/24 - same as previous
 *     <li>192.168.2.254/24 - same as previous, the host part is ignored by the netmask
 * </ul>
 */
object CidrIpRange
{
    // The prefix is optional and limited to 0-32, but octet values up to 999 still match, so the
    // pattern alone does not prove a valid address.
    val REGEX = Regex("^([0-9]{1,3}\\.){3}[0-9]{1,3}(/([0-9]|[1-2][0-9]|3[0-2]))?$")

    fun parse(cidr: String): IpRange
    {
        val notation = if ('/' in cidr) cidr else "$cidr/32"
        val subnet = SubnetUtils(notation)
        if (notation.substringAfter('/').toInt() >= 31) subnet.isInclusiveHostCount = true
        return IpRange(
            ipv4ToLong(subnet.info.lowAddress),
            ipv4ToLong(subnet.info.highAddress)
        )
    }
}
