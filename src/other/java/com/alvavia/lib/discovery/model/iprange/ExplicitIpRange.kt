/*
 * Parses an "a.b.c.d-e.f.g.h" string into an IpRange, ordering the two endpoints so that from
 * never exceeds to.
 */
package com.alvavia.lib.discovery.model.iprange

import com.alvavia.lib.discovery.util.ipv4ToLong
import kotlin.math.max
import kotlin.math.min

/**
 * Range defined using two explicit ip addresses, for example:
 * <ul>
 *     <li>192.168.2.0-192.168.2.255
 *     <li>10.63.44.0-10.63.56.255
 * </ul>
 */
object ExplicitIpRange
{
    val REGEX = Regex("^(([0-9]{1,3}\\.){3}[0-9]{1,3})-(([0-9]{1,3}\\.){3}[0-9]{1,3})$")

    fun parse(explicitRange: String): IpRange
    {
        val match = REGEX.matchEntire(explicitRange)
        if (match != null)
        {
            // Group 1 is the first address and group 3 the second; groups 2 and 4 only capture the
            // repeated octet prefix.
            val start = match.groups[1]?.value?.let { ipv4ToLong(it) } ?: 0L
            val end = match.groups[3]?.value?.let { ipv4ToLong(it) } ?: 0L
            return IpRange(min(start, end), max(start, end))
        }
        else
        {
            throw IllegalStateException("Failed to parse explicit range $explicitRange")
        }
    }
}
