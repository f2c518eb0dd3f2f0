/*
 * Wraps a link speed stored as whole bits per second. Factory functions build it from bps or
 * megabits. Ordering, equality, hashing and printing all use that one value.
 */
package app.network

import kotlin.math.roundToInt
import kotlin.math.roundToLong

class LinkRate(val bitsPerSecond: Long) : Comparable<LinkRate> {

    companion object Factory {
        fun fromBps(bps: Int): LinkRate = fromLongBps(bps.toLong())

        fun fromLongBps(bps: Long): LinkRate = LinkRate(bps)

        fun fromMbps(mbps: Float): LinkRate = LinkRate((mbps * 1_000_000).roundToLong())

        /**
         * The Long literal keeps 3000 Mbps at 3,000,000,000 rather than overflowing Int.
         */
        fun fromIntMbps(mbps: Int): LinkRate = LinkRate(mbps * 1_000_000L)
    }

    val megabits: Float get() = bitsPerSecond / 1_000_000f
    val roundedMbps: Int get() = (bitsPerSecond / 1_000_000.0).roundToInt()

    override fun compareTo(other: LinkRate): Int = bitsPerSecond.compareTo(other.bitsPerSecond)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkRate) return false
        return bitsPerSecond == other.bitsPerSecond
    }

    override fun hashCode(): Int = bitsPerSecond.hashCode()

    override fun toString(): String = "[$roundedMbps Mbps]"
}
