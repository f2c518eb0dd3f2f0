/*
 * Holds one snapshot of a running or finished speed test: the total bytes, the window length and
 * the byte count of each window. The getter turns these into a rate by averaging a trimmed set of
 * windows.
 */
package com.alvavia.usurvey.model.speedtest.network.testing

import com.alvavia.usurvey.model.speedtest.SpeedTestType

data class SpeedTestTestingResult(
        val type: SpeedTestType,
        val runningState: RunningState,
        val totalBytes: Long,
        val windowLengthMillis: Long,
        val resultsWindowsBytes: List<Long>
) {

    val bytesPerSecond: Long
        get() = run {

        // drops the last tenth of the windows, then the first quarter of the rest
        val trimWindows: (List<Long>) -> List<Long> = { list: List<Long> ->

            var resultTrimmedWindows = list
            val size = resultTrimmedWindows.size
            val magicLessThirdLeft = Math.round(size / 10f)
            if (magicLessThirdLeft > 0 && magicLessThirdLeft <= size) {
                resultTrimmedWindows = resultTrimmedWindows.dropLast(magicLessThirdLeft)
            }
            val magicFourthBeginning = Math.round(resultTrimmedWindows.size / 4f)
            if (magicFourthBeginning > 0 && magicFourthBeginning <= resultTrimmedWindows.size) {
                resultTrimmedWindows = resultTrimmedWindows.drop(magicFourthBeginning)
            }

            resultTrimmedWindows

        }

        // With no bytes there is no rate, so zero is returned before any division.
        if (this.totalBytes == 0L) {
            this.totalBytes
        } else {
            when (this.type) {
                SpeedTestType.DOWNLOAD -> {

                    // Sorted ascending, the trim drops the largest tenth and then the smallest
                    // quarter.
                    val magicallyProcessed = trimWindows(
                            resultsWindowsBytes
                                    .sorted()
                    )

                    val windowAverage = magicallyProcessed.average()

                    // An empty trimmed list averages to NaN, which is mapped to zero.
                    if (windowAverage.isNaN()) {
                        0L
                    } else {
                        (1000 * windowAverage / this.windowLengthMillis).toLong()
                    }
                }

                SpeedTestType.UPLOAD -> {

                    // The whole-run average spreads the total over all windows. For example,
                    // 5,000,000 bytes over 20 windows of 250 ms gives 5,000,000 / 5.0 = 1,000,000
                    // bytes/s.
                    val totalAverage = if (this.resultsWindowsBytes.isEmpty()) 0L else (this.totalBytes
                            / (this.resultsWindowsBytes.size * this.windowLengthMillis / 1000.0)).toLong()

                    // From the largest 75% of the windows, the trim drops the smallest tenth and
                    // then the largest quarter. With 20 windows: 15 are kept, then 13, then 10.
                    val magicallyProcessed = trimWindows(
                            resultsWindowsBytes
                                    .sortedDescending()
                                    .take(Math.ceil((resultsWindowsBytes.size * 0.75)).toInt())
                    )

                    val windowAverage = magicallyProcessed.average()

                    val betterAverage = if (windowAverage.isNaN()) {
                        0L
                    } else {
                        (1000 * windowAverage / this.windowLengthMillis).toLong()
                    }

                    // Upload reports whichever of the two estimates is higher.
                    Math.max(totalAverage, betterAverage)

                }
            }
        }

    }
    /**
     * Set once at construction from the getter, so it does not follow later reads.
     */
    val bitsPerSecond: Long = bytesPerSecond * 8

    enum class RunningState {
        CONNECTING, RUNNING, FINISHED
    }

}
