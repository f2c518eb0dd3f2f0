/*
 * Orders values by their PingResponse time; any other element type fails the cast with
 * ClassCastException.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.network.ping.pinger.PingResponse

class PingTimeComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as PingResponse).time, (b as PingResponse).time)
    }
}
