/*
 * Turns a stream of byte counts into a stream of in-progress speed measurements for downloads and
 * uploads. Each factory scans incoming counts into an accumulator and sorts them descending. It
 * then keeps a middle slice by index, averages it, converts the average to bits per second and
 * scales early values down along an S-curve. The download path keeps a sliding window of samples.
 * The upload path keeps every sample plus a running total.
 */
package com.alvavia.usurvey.model.speedtest.measure

import com.alvavia.usurvey.model.speedtest.Speedtest
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.util.LinkedList
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max

interface SpeedtestResultMagicMixin<P: SpeedMeasurement.Params> {

    /**
     * scan emits its seed first, so the first measurement comes from an empty list: its average is
     * NaN, which speedResultAsBitPs turns into 0.
     */
    fun newDownloadResultFactory(params: P): (Observable<Long>) -> Observable<Speedtest.Measurement> = { sourceBytes ->
        sourceBytes.scan(LinkedList<Long>(), object : BiFunction<LinkedList<Long>, Long, LinkedList<Long>> {
            override fun apply(results: LinkedList<Long>, downloadedBytes: Long): LinkedList<Long> {
                results.add(downloadedBytes)
                // With a counter window the oldest samples are evicted, so a 1000 ms window keeps
                // at most 1000 / 50 = 20 entries; without one the list grows for the whole run.
                if (params.measurementCounterWindowMillis != null) {
                    while (results.size > getMeasurementWindowSize(params)) {
                        results.removeFirstOrNull()
                    }
                }
                return results
            }
        }).map(object : Function<LinkedList<Long>, List<Long>> {
            // A windowed list must keep arrival order so eviction removes the oldest sample, hence
            // a sorted copy; an unwindowed list can be sorted in place.
            override fun apply(results: LinkedList<Long>): List<Long> = if (params.measurementCounterWindowMillis != null) {
                results.sortedDescending()
            } else {
                results.sortDescending()
                results
            }
        }).map(object : Function<List<Long>, Speedtest.Measurement> {
            // Trimming the descending list drops the top tenth of the samples and the bottom part
            // below the 0.775 ratio.
            override fun apply(sortedBytesPerSecondResults: List<Long>): Speedtest.Measurement =
                Speedtest.Measurement(
                    Speedtest.Measurement.State.IN_PROGRESS,
                    sampleTrimMagic(sortedBytesPerSecondResults, 0.1f, 0.775f)
                                       .average()
                                       .let(::speedResultAsBitPs)
                                       .withSoftStart(sortedBytesPerSecondResults.size,
                                                      SPEEDTEST_SOFT_START_DURATION_MILLIS)
                )
        })
    }

    fun newUploadResultFactory(params: P): (Observable<Long>) -> Observable<Speedtest.Measurement> {
        // One holder is mutated and re-emitted on every step rather than copied.
        data class ResultHolder(var total: Long, var results: ArrayList<Long>)

        return { sourceBytes ->
            sourceBytes.scan(ResultHolder(0L, ArrayList<Long>(getMeasurementWindowSize(params))),
                             object : BiFunction<ResultHolder, Long, ResultHolder> {
                                 override fun apply(resultHolder: ResultHolder, uploadedBytesDelta: Long): ResultHolder {
                                     resultHolder.total += uploadedBytesDelta
                                     resultHolder.results.add(uploadedBytesDelta)
                                     // Sorting after each add keeps results descending for the
                                     // trim, while total still sums every delta.
                                     resultHolder.results.sortDescending()
                                     return resultHolder
                                 }
                             }).map(object : Function<ResultHolder, Speedtest.Measurement> {
                // The result is the larger of the trimmed average and the plain mean; with no
                // samples the trimmed average is NaN, so the max is NaN and converts to 0.
                override fun apply(holder: ResultHolder) =
                    Speedtest.Measurement(Speedtest.Measurement.State.IN_PROGRESS,
                                          max(sampleTrimMagic(holder.results, 0.16875f, 0.675f).average(),
                                              if (holder.results.size == 0) 0.0 else holder.total.toDouble() / holder.results.size)
                                              .let(::speedResultAsBitPs)
                                              .withSoftStart(holder.results.size, SPEEDTEST_SOFT_START_DURATION_MILLIS))
            })
        }
    }

    private companion object {
        /**
         * 1500 / 50 gives 30 samples of soft start.
         */
        const val SPEEDTEST_SOFT_START_DURATION_MILLIS = 1500L
        const val RESULT_WINDOW_LENGTH_MILLIS = 50L
    }

    // Number of result windows covered by the measurement counter window (or the whole duration)
    private fun getMeasurementWindowSize(params: P): Int =
        (params.measurementCounterWindowMillis ?: params.durationMillis
        ?: error("One of measurementCounterWindowMillis or durationMillis need to be specified to run speedtest"))
            .let { it / RESULT_WINDOW_LENGTH_MILLIS }
            .toInt()

    // Keeps only the samples whose index lies between the given ratios of the sample count
    private fun sampleTrimMagic(samples: List<Long>,
                                trimStartingAtRatio: Float = 0.0f,
                                trimEndsAtRatio: Float = 1.0f): List<Long> =
        ArrayList<Long>(
            max(1f, samples.size - samples.size * trimStartingAtRatio - (1 - samples.size * trimEndsAtRatio)).toInt()).apply {
            // Both bounds are inclusive (floor at the start, ceil at the end): 20 samples with 0.1
            // and 0.775 keep indices 2 through 16.
            samples.forEachIndexed { index, sample ->
                if (index >= floor(samples.size * trimStartingAtRatio) && index <= ceil(samples.size * trimEndsAtRatio)) {
                    add(sample)
                }
            }
        }

    /**
     * Each value is read as one 50 ms window, so ×1000/50 gives bytes per second and ×8 bits; 500
     * gives 10000 B/s, then 80000 bit/s.
     */
    private fun speedResultAsBitPs(bytesPerSecond: Double): Long =
        if (!bytesPerSecond.isNaN()) {
            ((bytesPerSecond * 1000) / RESULT_WINDOW_LENGTH_MILLIS).toLong().times(8L)
        } else 0L

    /**
     * Smoothstep curve with 0 at 0, 1 at 1 and flat ends; 0.5 maps to 0.5.
     */
    private fun cubic_scurve3(alpha: Double): Double = alpha * alpha * (3 - 2 * alpha)
    private fun lerp(point1: Long, point2: Long, alpha: Double): Double = point1 + alpha * (point2 - point1)

    // Ramps the value up along an S-curve until the soft start period has passed
    private fun Long.withSoftStart(resultIndex: Int, softStartDurationMillis: Long): Long {
        val softStartInResultsCount = softStartDurationMillis.toDouble() / RESULT_WINDOW_LENGTH_MILLIS
        // At index 15 of 30, alpha is 0.5 and the value is halved; at index 3, alpha 0.1 yields
        // 2.8% of it.
        return if (resultIndex >= softStartInResultsCount || resultIndex == 0) {
            this
        } else {
            lerp(0L, this, cubic_scurve3(resultIndex / softStartInResultsCount))
                .toLong()
        }
    }

}
