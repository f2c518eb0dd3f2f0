/*
 * Wraps a data rate held in bits per second, created only through the companion factories. It
 * offers a whole-megabit view for display, and instances are ordered by the raw bps value.
 */
package com.alvavia.usurvey.common

data class DataThroughput private constructor(val bps: Long) : Comparable<DataThroughput> {

    // Fields ======================================================================================

    val mbps = (bps / 1000000).toInt()

    // Object overrides ============================================================================

    override fun toString(): String {
        // mbps is truncated by integer division, so 1,999,999 bps prints as "[1 Mbps]".
        return "[$mbps Mbps]"
    }

    // Comparable ==================================================================================

    override fun compareTo(other: DataThroughput): Int = when {
        bps < other.bps -> -1
        bps == other.bps -> 0
        else -> 1
    }

    // Static ======================================================================================

    companion object {

        fun fromBps(bps: Int) = DataThroughput(bps.toLong())

        fun fromBps(bps: Long) = DataThroughput(bps = bps)

        /**
         * Multiplying by a Long literal keeps large inputs in range: 3000 Mbps gives 3,000,000,000
         * bps, which is more than an Int can hold.
         */
        fun fromMbps(mbps: Int) = DataThroughput(bps = mbps * 1_000_000L)
    }

}
