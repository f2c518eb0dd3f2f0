/*
 * Turns parallel transfers to several servers into a stream of speed-test states for one
 * direction. directionSpeedtest opens connections to each server and merges their byte counts. It
 * sums the counts per time window on a single-thread scheduler and, once the first positive count
 * arrives, accumulates the sums into DirectionSpeedtestResult values. A timer on a second
 * scheduler, started by that first transfer, ends the run after durationSecs. speedTest folds each
 * result into a DirectionSpeedtestState that holds both the raw rate and one eased in over the
 * first windows.
 */
package com.alvavia.usurvey.model.speedtest.direction

import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServer
import com.alvavia.usurvey.model.speedtest.SpeedtestType
import com.alvavia.usurvey.model.speedtest.network.SpeedtestNetworkClient
import com.alvavia.usurvey.model.speedtest.network.server.DirectionSpeedtestResult
import com.alvavia.usurvey.model.speedtest.network.server.SpeedtestServerClient

import io.reactivex.Observable
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import timber.log.Timber

import org.kodein.di.generic.instance

class DirectionSpeedtestImpl() : DirectionSpeedtest {

    companion object {

        private const val TIMEOUT_UPLOAD_CONNECTION = 20L
        private const val TIMEOUT_UPLOAD_READ = 20L
        private const val TIMEOUT_UPLOAD_WRITE = 20L

        /**
         * Used only when the device reports a single processor; otherwise the first server gets 4
         * connections.
         */
        private const val MAIN_SERVER_MINIMAL_CONNECTION_COUNT = 2

        const val SPEEDTEST_RESULT_SOFTENING_INTERPOLATOR_MAX = 0.15
    }

    /**
     * Byte counts, window buffering and the start signal are all observed on this one thread.
     */
    private val scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
    private val timeoutScheduler = Schedulers.from(Executors.newSingleThreadExecutor())

    private fun getMainTestServerConnectionCount(): Int =
        if (java.lang.Runtime.getRuntime().availableProcessors() != 1) 4 else MAIN_SERVER_MINIMAL_CONNECTION_COUNT

    /**
     * Resolves a client for one base URL from the active Kodein container, passing the token, true
     * and the three 20-unit timeouts as Params.
     */
    private fun newSpeedtestClient(token: String, baseUrl: String): SpeedtestServerClient {
        val kodein = GodKodeinHolder.activeKodein()
        val params = SpeedtestNetworkClient.Params(baseUrl, token, true,
            TIMEOUT_UPLOAD_CONNECTION, TIMEOUT_UPLOAD_READ, TIMEOUT_UPLOAD_WRITE)
        val speedTestClient: SpeedtestServerClient by kodein.instance(arg = params)
        return speedTestClient
    }

    private fun directionSpeedtest(
        servers: Array<SpeedtestServer>,
        token: String,
        type: SpeedtestType,
        durationSecs: Int,
        resultWindowMillis: Long
    ): Observable<DirectionSpeedtestResult> {

        // An empty array fails here, before any client is built, with the IllegalStateException
        // that check raises.
        check(servers.isNotEmpty(), { IllegalArgumentException("Server count must be greater than 0") })

        val networkClients = mutableListOf<Observable<Long>>()

        for ((serverIndex, server) in servers.withIndex()) {

            val client = newSpeedtestClient(token, server.url)
            // the first server gets several parallel connections, the others one each
            val connectionCount =
                if (serverIndex == 0) getMainTestServerConnectionCount() else 1

            repeat(connectionCount) {
                networkClients += client.speedTest(type)
            }
        }

        // Flips to true on the first positive count, which both opens accumulation and starts the
        // duration timer.
        val firstDataTransferIndicator = BehaviorSubject.createDefault(false)

        val accumulatorChangeIndicator = firstDataTransferIndicator
            .filter { newValue -> newValue }
            .distinctUntilChanged()
            .doOnNext { Timber.v("Received some data, starting speedtest") }
            .observeOn(scheduler)

        // One failing connection does not stop the others: errors surface only after all of them
        // end, and several are bundled as a CompositeException. Negative counts are dropped, a
        // zero passes without starting the run, and each window is summed, so 1000, 2000 and -1 in
        // one window yield 3000.
        val accumulatedBytes = Observable
            .mergeDelayError(networkClients)
            .observeOn(scheduler, true)
            .doOnNext {
                // notify first byte transfer
                if (it > 0) firstDataTransferIndicator.onNext(true)
            }
            .filter { it >= 0L }
            .buffer(resultWindowMillis, TimeUnit.MILLISECONDS, scheduler)
            .map { bytes -> bytes.sum() }

        // combineLatest emits nothing until the start signal arrives, then once per window sum;
        // scan adds each sum to totalBytes and appends it to resultsWindowsBytes as RUNNING.
        // Because of the scan seed and startWith, subscribers first see two CONNECTING results.
        val finalOnScheduler = Observables
            .combineLatest(accumulatorChangeIndicator, accumulatedBytes) { startSignal, latestChunkBytes -> Pair(startSignal, latestChunkBytes) }
            .scan(
                DirectionSpeedtestResult(type, DirectionSpeedtestResult.RunningState.CONNECTING, 0L, resultWindowMillis, emptyList()) as DirectionSpeedtestResult,
                { latestResult, (startSignal, latestChunkBytes) ->
                    if (startSignal) {
                        latestResult.copy(
                            runningState = DirectionSpeedtestResult.RunningState.RUNNING,
                            totalBytes = latestResult.totalBytes + latestChunkBytes,
                            resultsWindowsBytes = latestResult.resultsWindowsBytes + latestChunkBytes
                        )
                    } else {
                        latestResult
                    }
                }
            )
            .startWith(DirectionSpeedtestResult(type, DirectionSpeedtestResult.RunningState.CONNECTING, 0L, resultWindowMillis, emptyList()))

        // The timer counts from the first positive count, not from subscription, so with
        // durationSecs 10 the stream completes 10 seconds after data first arrives.
        return finalOnScheduler
            .takeUntil(firstDataTransferIndicator.filter { it }.take(1).flatMap {
                Observable.timer(durationSecs.toLong(), TimeUnit.SECONDS, timeoutScheduler)
            })
            .onErrorResumeNext(Function<Throwable, Observable<DirectionSpeedtestResult>> { err ->
                if (err is CompositeException) {
                    Observable.error<DirectionSpeedtestResult>(err.exceptions.first())
                } else {
                    Observable.error<DirectionSpeedtestResult>(err)
                }
            })
    }

    /**
     * Eases the shown rate in over the first maximumAt share of the expected windows. With 40
     * expected windows and 0.15, the maximum is 6.0. Three windows give progress 0.5, the s-curve
     * gives 0.5, and half of bitsPerSecond is shown. Six or more windows, or none, return the raw
     * rate.
     */
    private fun calculateVisibleDownloadSpeed(
        result: DirectionSpeedtestResult,
        expectedResultsCount: Long,
        maximumAt: Double
    ): Long {
        val maximum = expectedResultsCount * maximumAt
        val resultsAreLacking = (result.resultsWindowsBytes.size < maximum) && result.resultsWindowsBytes.isNotEmpty()
        return if (resultsAreLacking) {
            val progress = result.resultsWindowsBytes.size.toDouble() / maximum.toDouble()
            lerp(0L, result.bitsPerSecond, cubic_scurve3(progress)).toLong()
        } else {
            result.bitsPerSecond
        }
    }

    /**
     * Smoothstep: it gives 0 at 0, 0.5 at 0.5 and 1 at 1, and it is flat at both ends.
     */
    private fun cubic_scurve3(alpha: Double): Double {
        return alpha * alpha * (3.0 - 2.0 * alpha)
    }

    private fun lerp(point1: Long, point2: Long, alpha: Double): Double {
        return point1 + alpha * (point2 - point1)
    }

    override fun speedTest(
        servers: Array<SpeedtestServer>,
        token: String,
        type: SpeedtestType,
        durationSecs: Int,
        resultWindowMillis: Long
    ): Observable<DirectionSpeedtestState> {
        // Every result, the initial CONNECTING ones included, marks the state STARTED and appends
        // the eased and the raw rate to their histories.
        return directionSpeedtest(servers, token, type, durationSecs, resultWindowMillis)
            .scan(DirectionSpeedtestState.default, { channelState, latestResult ->

                val expectedResultCount = durationSecs * 1000 / resultWindowMillis

                // expectedResultCount uses integer division, so 10 s with 300 ms windows gives 33;
                // a zero window throws ArithmeticException there.
                val bytePerSecond = calculateVisibleDownloadSpeed(latestResult, expectedResultCount, SPEEDTEST_RESULT_SOFTENING_INTERPOLATOR_MAX)

                channelState.copy(
                    state = DirectionSpeedtestState.RunningState.STARTED,
                    bitsPerSecond = bytePerSecond,
                    realBitsPerSecond = latestResult.bitsPerSecond,
                    speedTestResultsWindows = channelState.speedTestResultsWindows + bytePerSecond,
                    realSpeedTestResultsWindows = channelState.realSpeedTestResultsWindows + latestResult.bitsPerSecond)
            })
    }

}
