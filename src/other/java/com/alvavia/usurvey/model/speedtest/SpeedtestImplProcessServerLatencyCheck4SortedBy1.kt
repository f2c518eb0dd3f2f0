/*
 * Orders elements by Pinger.Response time after casting each one; an element of any other type
 * throws.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.network.ping.pinger.Pinger
import kotlin.comparisons.compareValues

class SpeedtestImplProcessServerLatencyCheck4SortedBy1<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(a.let { (it as Pinger.Response).time }, b.let { (it as Pinger.Response).time })
}
