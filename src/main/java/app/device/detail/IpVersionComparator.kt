/*
 * Orders IP addresses by version alone: IPv4 first, IPv6 next and any other IPAddress subtype
 * last. Addresses of the same version compare as equal.
 */
package app.device.detail

import inet.ipaddr.IPAddress
import inet.ipaddr.ipv4.IPv4Address
import inet.ipaddr.ipv6.IPv6Address
import java.util.Comparator

class IpVersionComparator : Comparator<IPAddress> {
    override fun compare(o1: IPAddress, o2: IPAddress): Int {
        val weight1 =
            when (o1) {
                is IPv4Address -> 0 // IPv4
                is IPv6Address -> 1 // IPv6
                else -> 2
            }
        val weight2 =
            when (o2) {
                is IPv4Address -> 0 // IPv4
                is IPv6Address -> 1 // IPv6
                else -> 2
            }
        // For example, an IPv4 and an IPv6 address give weights 0 and 1, so the result is
        // negative.
        return compareValues(weight1, weight2)
    }
}
