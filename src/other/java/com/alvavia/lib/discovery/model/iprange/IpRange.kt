/*
 * Holds an inclusive IPv4 span as Long bounds; getSize counts both ends, so from equal to to gives
 * 1.
 */
package com.alvavia.lib.discovery.model.iprange

data class IpRange(var from: Long, var to: Long)
{
    fun getSize() : Long
    {
        return to - from + 1
    }
}
