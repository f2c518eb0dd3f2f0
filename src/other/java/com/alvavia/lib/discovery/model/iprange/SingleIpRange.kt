package com.alvavia.lib.discovery.model.iprange

import com.alvavia.lib.discovery.util.ipv4ToLong

/**
 * Range defined using one IP which is the starting and also ending IP
 */
object SingleIpRange
{
    val REGEX = Regex("^([0-9]{1,3}\\.){3}[0-9]{1,3}$")

    fun parse(ip: String) : IpRange
    {
        val v = ipv4ToLong(ip)
        // A single address is a range of size 1.
        return IpRange(v, v)
    }
}
