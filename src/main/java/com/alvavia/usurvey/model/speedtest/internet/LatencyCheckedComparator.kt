/*
 * Orders latency-checked evaluations by their target server's latency using the injected Int?
 * comparator; both elements are cast to LatencyChecked, so any other type throws
 * ClassCastException.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestServerManager.ServerEvaluation

class LatencyCheckedComparator<T>(private val comparator: Comparator<Int?>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return comparator.compare((o1 as ServerEvaluation.Contacted.LatencyChecked).targetServer.latencyMillis, (o2 as ServerEvaluation.Contacted.LatencyChecked).targetServer.latencyMillis)
    }
}
