package com.alvavia.lib.discovery.model.iprange

import com.alvavia.lib.discovery.util.ipv4ToLong
import kotlin.collections.slice
import kotlin.math.max
import kotlin.math.min

/**
 * Range defined using incomplete ip addresses
 * <ul>
 *      <li>192.168.0.10-254 ==> from 192.168.0.10 to 192.168.0.254
 *      <li>192.168.10.10-20 ==> from 192.168.10.10 to 192.168.10.20
 *      <li>192.168.10.20-10 ==> from 192.168.10.10 to 192.168.10.20 (swapped due to ordering)
 * </ul>
 */
object PartialIpRange
{
    // Group 3 holds only the replacement last octet; groups 1 and 3 are read below, group 2 is the
    // repeated octet.
    val REGEX = Regex("^(([0-9]{1,3}\\.){3}[0-9]{1,3})-([0-9]{1,3})$")

    fun parse(partialRange: String): IpRange
    {
        val match = REGEX.matchEntire(partialRange)
        if (match != null)
        {
            val start = match.groups[1]?.value?.let { ipv4ToLong(it) } ?: 0L
            // The regex guarantees one to three digits, so this cannot fail, though it may exceed
            // 255.
            val end = checkNotNull(match.groups[3]?.value).toInt()

            // replace the last octet of the start address with the end part
            val endlong = match.groups[1]?.value?.let {
                val parts = it.split('.')
                val prefix = parts.slice(0..(parts.size-2)).joinToString(".")
                ipv4ToLong("$prefix.$end")
            } ?: 0L

            return IpRange(min(start, endlong), max(start, endlong))
        }
        else
        {
            throw IllegalStateException("failed while trying to parse partial range ($partialRange)")
        }
    }
}
