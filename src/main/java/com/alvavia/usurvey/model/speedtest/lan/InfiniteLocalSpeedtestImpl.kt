/*
 * Runs a continuous LAN download speed test against a device found by discovery, and exposes its
 * status and a short history of readings. Discovery results are reduced to speed-test parameters.
 * These drive the combined state stream and the subscribe Completable, which restarts the download
 * whenever the parameters change. Each download reading goes into the latest-speed processor and a
 * time-bounded queue, and history copies that queue. The download's subscription lifecycle sets
 * the started flag and clears the latest speed, so state shows Running only while a download is
 * subscribed.
 */
package com.alvavia.usurvey.model.speedtest.lan

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.DevConfiguration
import com.alvavia.usurvey.common.DataThroughput
import com.alvavia.usurvey.datamodel.TimelineItem
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServer
import com.alvavia.usurvey.utility.mergeUntilThisFinishes
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.Flowables
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.Inet4Address
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import timber.log.Timber

class InfiniteLocalSpeedtestImpl(
    discoveryManager: DiscoveryManager,
    private val localSpeedtestOperator: LocalSpeedtestOperator,
    app2AppSpeedtestServer: App2AppSpeedtestServer
) : InfiniteLocalSpeedtest {

    //
    // State
    //
    private val _latestSpeedProcessor: BehaviorProcessor<NullableValue<Long>> = BehaviorProcessor.createDefault(NullableValue(null))
    /**
     * Both processors are fed only from the download pipeline in subscribe. Their defaults, an
     * empty speed and false, make state start as Idle or Unavailable.
     */
    private val _startedProcessor: BehaviorProcessor<Boolean> = BehaviorProcessor.createDefault(false)

    //
    // Public API
    //
    override val state: Flowable<InfiniteLocalSpeedtest.State>
    override val history: Flowable<List<TimelineItem<Long>>>
    override val subscribe: Completable

    //
    // Own data model
    //
    private val latestSpeed: Flowable<NullableValue<Long>> = _latestSpeedProcessor
        .onBackpressureLatest()
        .observeOn(Schedulers.computation())
        .replay(1)
        .refCount()
    /**
     * replay(1) with refCount gives late subscribers the current value while any subscriber
     * remains, and onBackpressureLatest drops intermediate values a slow consumer cannot take.
     */
    private val started: Flowable<Boolean> = _startedProcessor
        .onBackpressureLatest()
        .observeOn(Schedulers.computation())
        .replay(1)
        .refCount()

    init {
        // Only the first result with both a gateway and a speed-test entry is considered; if that
        // entry has no IPv4 address the result is Unavailable. distinctUntilChanged stops the
        // download from restarting when repeated scans yield the same address.
        val speedtestParams: Flowable<SpeedtestParams> = discoveryManager.discover()
            .toFlowable(BackpressureStrategy.LATEST)
            .map { result ->
                result.data
                    .orEmpty()
                    .firstOrNull { result: DiscoveryResult -> result.resultGateway != null && result.resultUbntHttpSpeedtest != null }
                    ?.let { result ->
                        result.resultUbntHttpSpeedtest?.ipv4Address
                            ?.let { ip -> SpeedtestParams.Available(ip) }
                    }
                    ?: SpeedtestParams.Unavailable
            }
            .distinctUntilChanged()
            .doOnNext { params -> Timber.v(Logging.withTreadPrefix("Infinite speedtest params $params")) }
            .replay(1)
            .refCount()

        // This Completable is attached to each download below through mergeUntilThisFinishes.
        val disableApp2AppSpeedtestServer = app2AppSpeedtestServer.pause()

        // Running needs both an address and started being true. Its throughput is null until the
        // first reading arrives after a start.
        state = Flowables.combineLatest(speedtestParams, latestSpeed, started) { ip: SpeedtestParams, speedNullable: NullableValue<Long>, enabled: Boolean ->

            if (ip is SpeedtestParams.Available && enabled) {
                InfiniteLocalSpeedtest.State.Available.Running(
                    ip.speedtestIP,
                    speedNullable.value?.let { DataThroughput.fromBps(it) }
                )
            } else if (ip is SpeedtestParams.Available) {
                InfiniteLocalSpeedtest.State.Available.Idle(ip.speedtestIP)
            } else {
                InfiniteLocalSpeedtest.State.Unavailable
            }
        }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

        // Every latest-speed emission, including the null pushed on disposal, emits a fresh List
        // copy of the cache.
        history = latestSpeed
            .map { cache.map { it } }
            .replay(1)
            .refCount()

        // switchMapCompletable disposes the running download when the parameters change. The
        // connection count comes from the dev configuration when its override is enabled,
        // otherwise 4.
        subscribe = speedtestParams
            .switchMapCompletable { params: SpeedtestParams ->
                when (params) {
                    is SpeedtestParams.Available -> localSpeedtestOperator.download(
                        LocalSpeedtestOperator.Params(
                            params.speedtestIP.hostAddress,
                            LocalSpeedtest.SERVER_PORT,
                            null,
                            null,
                            if (DevConfiguration.MANAGER.config.obsaTixThroughputCustomConnectionCountEnabled)
                                DevConfiguration.MANAGER.config.obsaTixThroughputConnectionCount
                            else
                                4,
                            SPEED_COUNTER_WINDOW_MILLIS
                        )
                    )
                        .mergeUntilThisFinishes(disableApp2AppSpeedtestServer)
                        .doOnNext { bps ->
                            _latestSpeedProcessor.onNext(NullableValue(bps.bitsPerSecond))
                            // The queue is updated only here, so history grows only while a
                            // download is producing readings.
                            appendResult(bps.bitsPerSecond)
                        }
                        .doOnSubscribe {
                            Timber.v(Logging.withTreadPrefix("Inifinite speedtest subscribed"))
                            // Set on subscription rather than on the first reading, so state turns
                            // Running before any speed is known.
                            _startedProcessor.onNext(true)
                        }
                        .doFinally {
                            Timber.v(Logging.withTreadPrefix("Inifinite speedtest disposed"))
                            // Resetting both values returns state to Idle with no stale speed
                            // after a stop, an error or a switch to new parameters.
                            _startedProcessor.onNext(false)
                            _latestSpeedProcessor.onNext(NullableValue(null))
                        }
                        .retryWhen { error -> error.flatMap { err -> if (err is IOException) Flowable.timer(RETRY_ON_IO_ERROR_MILLIS, TimeUnit.MILLISECONDS) else Flowable.error<Any>(err) } }
                        .ignoreElements()
                    // No usable device ends this inner Completable at once, so nothing runs until
                    // discovery emits an available address.
                    SpeedtestParams.Unavailable -> Completable.complete()
                }
            }
            .toObservable<Any>()
            .replay(1)
            .refCount()
            .ignoreElements()
    }

    //region In-memory cache
    private var cache: ConcurrentLinkedQueue<TimelineItem<Long>> = ConcurrentLinkedQueue()

    /**
     * Appends a reading, then drops readings older than the threshold. For example, with now at
     * 100000 and a threshold of 35000, items stamped before 65000 are removed. The loop always
     * stops at the item just added, because its timestamp equals now.
     */
    private fun appendResult(bps: Long) {
        val now = System.currentTimeMillis()
        cache.add(TimelineItem(now, bps))
        while (cache.peek()!!.timestamp < now - CACHE_TRESHOLD_MILLIS) {
            cache.poll()
        }
    }
    //endregion

    private sealed class SpeedtestParams {
        object Unavailable : SpeedtestParams()

        /**
         * Data-class equality on the address lets distinctUntilChanged treat the same IP as
         * unchanged.
         */
        data class Available(val speedtestIP: Inet4Address) : SpeedtestParams()
    }

    companion object {
        private const val SPEED_COUNTER_WINDOW_MILLIS = 5000L
        /**
         * 5000 × 7 = 35000 ms of history.
         */
        private const val CACHE_TRESHOLD_MILLIS = SPEED_COUNTER_WINDOW_MILLIS * 7
        /**
         * Delay before retrying after an IOException; any other error is rethrown and terminates
         * subscribe.
         */
        private const val RETRY_ON_IO_ERROR_MILLIS = 2_000L
    }
}
