/*
 * Turns a speed test direction's per-window byte counts into throughput. bytesPerSecond sorts the
 * windows, trims outliers with the two percentage-drop helpers, averages the rest and scales from
 * window length to one second.
 */
package com.alvavia.usurvey.model.speedtest.network.server

import com.alvavia.usurvey.model.speedtest.SpeedtestType
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

data class DirectionSpeedtestResult(
    val type: SpeedtestType,
    val runningState: RunningState,
    val totalBytes: Long,
    val windowLengthMillis: Long,
    val resultsWindowsBytes: List<Long>
) {

    enum class RunningState {
        CONNECTING,
        RUNNING,
        FINISHED
    }

    val bytesPerSecond: Long
        get() {
            // No bytes at all returns 0 without looking at the windows.
            if (totalBytes == 0L) return totalBytes

            return when (type) {
                // Ascending sort drops the top 10% and then the bottom 25%: 10 windows lose 1,
                // then round(9/4)=2, leaving the middle 7 to average.
                SpeedtestType.DOWNLOAD -> {
                    return resultsWindowsBytes
                        .sorted()
                        .dropLastRounded(10.0f)
                        .dropRounded(25.0f)
                        .average()
                        .takeIf { !it.isNaN() }
                        ?.let { (it * 1000.0 / windowLengthMillis).toLong() }
                        ?: 0L
                }
                // Takes the larger of the whole-run average rate and a trimmed mean of the fastest
                // ceil(75%) windows: 10 windows keep 8, drop the slowest 1 and fastest 2, and
                // average 5.
                SpeedtestType.UPLOAD -> {
                    max(
                        if (resultsWindowsBytes.isEmpty()) 0L else ((totalBytes / ((resultsWindowsBytes.size * windowLengthMillis) / 1000.0)).toLong()),
                        resultsWindowsBytes
                            .sortedDescending()
                            .take(ceil(resultsWindowsBytes.size * 0.75).toInt())
                            .dropLastRounded(10.0f)
                            .dropRounded(25.0f)
                            .average()
                            .takeIf { !it.isNaN() }
                            ?.let { (it * 1000.0 / windowLengthMillis).toLong() }
                            ?: 0L
                    )
                }
            }
        }

    /**
     * Evaluated once when the object is built, not on each read.
     */
    val bitsPerSecond: Long = bytesPerSecond * 8

    /**
     * Removes round(size × percent / 100) items from the end. A count that rounds to 0 leaves the
     * list as it is, so 4 items at 10% drop none.
     */
    private fun List<Long>.dropLastRounded(percentActual: Float): List<Long> {
        // size = 10
        // percent = 10
        // roundedPercentSized = 1
        val roundedPercentSized = (size / (100.0f / percentActual)).roundToInt()
        return if (roundedPercentSized > 0 && roundedPercentSized <= this.size) {
            this.dropLast(roundedPercentSized)
        } else {
            this
        }
    }

    private fun List<Long>.dropRounded(percentRemoved: Float): List<Long> {
        // size = 10
        // percent = 10
        // roundedPercentSized = 1
        val roundedPercentSized = (size / (100.0f / percentRemoved)).roundToInt()
        return if (roundedPercentSized > 0 && roundedPercentSized <= this.size) {
            this.drop(roundedPercentSized)
        } else {
            this
        }
    }

}
