/*
 * Derives reachability, latency and packet-loss figures from a timeline of ping results, where a
 * null value marks a lost ping. The windowed figures read the history newest first, back from the
 * current clock time.
 */
package com.alvavia.usurvey.model.network.latency

import com.alvavia.usurvey.datamodel.TimelineItem
import com.alvavia.usurvey.network.Latency
import com.alvavia.usurvey.network.PacketLoss

data class LatencyStats(
        val history: List<TimelineItem<Latency?>>
) {

    /**
     * Null when there is no history; true once any entry carries a latency.
     */
    val reachable: Boolean? get() = if (history.isEmpty()) null else history.any { it.value != null }

    val latency: Latency? get() = history.lastOrNull()?.value?.let { Latency.fromMillis(it.millis) }

    fun latencyAvg(ageWindowMillis: Long = 3000L): Latency? {
        if (history.isEmpty()) return null

        val now = System.currentTimeMillis()
        // Relies on history being ordered oldest first. For example, with now at 10000 and a 3000
        // ms window, entries at 9500 (40 ms) and 8000 (lost) are read, the walk stops at 6500, and
        // the mean is 40.
        val meanLatency = history.asReversed().asSequence()
                .takeWhile { (timestamp) -> timestamp > now - ageWindowMillis }
                .mapNotNull { (_, value) -> value?.millis }
                .average()
                .let { if (it.isNaN()) null else it }

        return meanLatency?.toInt()?.let(Latency::fromMillis)
    }

    /**
     * Share of null entries across the whole history; one lost entry among four gives 0.25.
     */
    val packetLossOverall
        get() = if (history.isEmpty()) null else
            history.asSequence().map { (_, value) -> if (value != null) 0f else 1f }
                    .average()
                    .toFloat()
                    .let(PacketLoss::fromRatio)

    fun packetLoss(ageWindowMillis: Long = 2000L): PacketLoss? {
        if (history.isEmpty()) return null

        val now = System.currentTimeMillis()
        return history.asReversed().asSequence()
                .takeWhile { (timestamp) -> timestamp > now - ageWindowMillis }
                .map { (_, value) -> if (value != null) 0f else 1f }
                .average()
                .toFloat()
                .let(PacketLoss::fromRatio)
    }

}
