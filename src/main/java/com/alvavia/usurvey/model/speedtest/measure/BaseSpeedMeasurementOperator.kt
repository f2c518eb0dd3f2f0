/*
 * Turns several per-connection count streams into one stream of speed measurements for download
 * and upload tests. Subclasses supply the connection streams. measure merges them, sums them in 50
 * ms windows and passes the sums to a result factory. It then ends the result stream after a fixed
 * time or once readings stabilize. Both limits start counting only when the first non-zero window
 * arrives, so setup time before data flows is not included.
 */
package com.alvavia.usurvey.model.speedtest.measure

import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.speedtest.Speedtest.Measurement
import com.alvavia.usurvey.utility.CustomSchedulers
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

abstract class BaseSpeedMeasurementOperator<T : SpeedMeasurement.Params> : SpeedMeasurement.Operator<T>, SpeedtestResultMagicMixin<T> {

    private fun measure(
            testConnectionStreams: List<Observable<Long>>,
            minDuration: Long?,
            maxDuration: Long?,
            resultFactory: ((testStream: Observable<Long>) -> Observable<Measurement>)?
    ): Flowable<Measurement> {

        // This one thread drives the 50 ms buffer windows and, through subscribeOn below, the
        // whole upstream subscription.
        val scheduler = CustomSchedulers.newThread("Speedtest buffer")

        // mergeDelayError lets the other connections keep reporting when one fails. Negative
        // counts are dropped and each window's values are summed, so a window with no data yields
        // 0.
        val measurement: Observable<Long> = Observable
                .mergeDelayError(testConnectionStreams)
                .filter { it >= 0 }
                .buffer(RESULT_WINDOW_LENGTH_MILLIS, TimeUnit.MILLISECONDS, scheduler)
                .map { values -> values.sum() }
                .publish().refCount() // Multicast stream with multiple middleware actions

        val firstResponse: Completable = measurement // This sequence is used as measurement trigger
                .filter { it > 0 } // Only start sequences when data is flowing
                .replay(1).refCount()
                .firstOrError()
                .ignoreElement()

        var measurementResult: Observable<Measurement> = measurement
                .compose { resultFactory!!(it) }
                .startWith(Measurement(Measurement.State.CONNECTING, 0))
                .publish().refCount()

        // The duration limit is applied first and the stabilization limit wraps it, so whichever
        // fires first ends the stream.
        if (maxDuration != null) {
            // When measurement is done by connection duration time expiration
            measurementResult = endByDuration(measurementResult, firstResponse, maxDuration)
        }
        if (minDuration != null) {
            // When measurement is done by result stabilization(if happens)
            measurementResult = endIfStabilized(measurementResult, firstResponse, minDuration)
        }

        // LATEST keeps only the newest measurement for a slow consumer. A CompositeException from
        // several failed connections is reduced to its first cause.
        return measurementResult
                .toFlowable(BackpressureStrategy.LATEST)
                .onErrorResumeNext { error: Throwable ->
                    if (error is CompositeException) Flowable.error(error.exceptions.first())
                    else Flowable.error(error)
                }
                .subscribeOn(scheduler)
    }

    private fun endByDuration(measurement: Observable<Measurement>, firstResponse: Completable, connectionDurationTime: Long): Observable<Measurement> {
        // The timer is subscribed only after firstResponse completes, so a value of 10000 gives
        // ten seconds counted from the first non-zero window.
        val timeoutTrigger = firstResponse
                .andThen(Observable
                        .timer(connectionDurationTime, TimeUnit.MILLISECONDS, Schedulers.io()))
        return measurement.takeUntil(timeoutTrigger)
    }

    private fun endIfStabilized(measurement: Observable<Measurement>, firstResponse: Completable, minDuration: Long): Observable<Measurement> {
        // The clock is read at subscription, which andThen delays until firstResponse completes,
        // so receiveTime marks when data started.
        val responseReceiveTime = Single.create<Long> { emitter ->
            try {
                emitter.onSuccess(System.currentTimeMillis())
            } catch (throwable: Throwable) {
                emitter.onError(throwable)
            }
        }
        val stabilizationTrigger = firstResponse
                .andThen(responseReceiveTime)
                .flatMapObservable { receiveTime ->
                    measurement
                            .scan(ConcurrentLinkedQueue<Pair<Long, Long>>(), BiFunction<ConcurrentLinkedQueue<Pair<Long/*time*/, Long/*bps*/>>, Measurement, ConcurrentLinkedQueue<Pair<Long, Long>>> { results, it ->
                                val now = System.currentTimeMillis()
                                results.add(now to it.bitsPerSecond)
                                // Ditch the oldest value if it is outdated
                                val tooOld = now - MEASUREMENT_STABILIZED_TIMESPAN
                                if ((results.peek()?.first ?: now) < tooOld) {
                                    results.poll()
                                }
                                results
                            })
                            .map { results ->
                                if (System.currentTimeMillis() - receiveTime >= minDuration) {
                                    var minValue = Long.MAX_VALUE
                                    var maxValue = Long.MIN_VALUE
                                    results.forEachIndexed { index, pair ->
                                        val value = pair.second.toLong()
                                        minValue = Math.min(minValue, value)
                                        maxValue = Math.max(maxValue, value)
                                        // When at least one value of beyond constant gap bound - not stabilized yet
                                        if (index > 1 && maxValue * MEASUREMENT_STABILIZED_RANGE_RATIO > minValue) {
                                            return@map false
                                        }
                                    }
                                    true
                                } else {
                                    // wait longer
                                    false
                                }
                            }
                            .filter { stabilized -> stabilized }
                            .doOnNext {
                                Timber.v(Logging.withTreadPrefix("Speedtest ended after ${(System.currentTimeMillis() - receiveTime)} since it stabilized"))
                            }
                }
        // The output ends at the first true emitted by the trigger.
        return measurement.takeUntil(stabilizationTrigger)
    }

    /**
     * durationMillis serves as the hard maximum and minDurationMillis as the earliest point at
     * which stabilization may end the test.
     */
    final override fun download(params: T): Flowable<Measurement> = newDownloadConnections(params)
            .flatMapPublisher { testConnectionsList ->
                measure(testConnectionsList, params.minDurationMillis, params.durationMillis, newDownloadResultFactory(params))
            }

    final override fun upload(params: T): Flowable<Measurement> = newUploadConnections(params)
            .flatMapPublisher { testConnectionsList ->
                measure(testConnectionsList, params.minDurationMillis, params.durationMillis, newUploadResultFactory(params))
            }

    /**
     * Each Observable reports counts for one connection. measure ignores negative values and sums
     * the rest per window.
     */
    abstract protected fun newDownloadConnections(params: T): Single<List<Observable<Long>>>

    abstract protected fun newUploadConnections(params: T): Single<List<Observable<Long>>>

    companion object {
        // Readings count as stable when the smallest is at least 98% of the largest.
        private const val MEASUREMENT_STABILIZED_RANGE_RATIO = 0.98f
        // Length in ms of the reading history compared for stability.
        private const val MEASUREMENT_STABILIZED_TIMESPAN = 2000L
        private const val RESULT_WINDOW_LENGTH_MILLIS = 50L
    }
}
