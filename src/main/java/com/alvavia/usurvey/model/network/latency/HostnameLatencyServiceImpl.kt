/*
 * Keeps one shared ping stream per hostname and turns its ICMP results into rolling latency
 * statistics. getCacheItem creates the stream and its mode operator lazily, under a lock on the
 * cache map. stats merges that stream with the caller's mode subscription, so the mode operator's
 * output sets the ping interval. Subscribers to the same host share one ping loop through
 * replay(1).refCount().
 */
package com.alvavia.usurvey.model.network.latency

import com.alvavia.usurvey.datamodel.TimelineItem
import com.alvavia.usurvey.model.network.latency.icmp.IcmpPinger
import com.alvavia.usurvey.network.Latency
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.LinkedList

class HostnameLatencyServiceImpl(private val pinger: IcmpPinger) : HostnameLatencyService {

    companion object {
        private const val CACHE_AGE_TRESHOLD_MILLIS: Long = 35000
    }

    private val streamCache = HashMap<String, StreamCacheItem>()

    private fun newLatencyStream(hostname: String, modeOperator: LatencyCheckModeOperator): Flowable<LatencyStats> =
            modeOperator.mode
                    .map { mode ->
                        when (mode!!) {
                            LatencyCheckMode.FAST -> 300L
                            LatencyCheckMode.DEFAULT -> 1000L
                        }
                    }
                    .distinctUntilChanged()
                    .switchMap { intervalMillis ->
                        pinger.ping(IcmpPinger.Request.Infinite(
                                hostname, intervalMillis = intervalMillis))
                    }
                    .scan(LinkedList<TimelineItem<Latency?>>(), { acc, result ->
                        val now = System.currentTimeMillis()
                        // The same LinkedList is mutated on every emission, which is why the map
                        // below copies it with toList().
                        acc += TimelineItem(
                                timestamp = now,
                                value = when (result) {
                                    is IcmpPinger.Result.Success -> Latency.fromMillis(result.millis)
                                    is IcmpPinger.Result.Failed -> null
                                }
                        )
                        // drop samples older than the history window
                        while (acc.first.timestamp < now - CACHE_AGE_TRESHOLD_MILLIS) {
                            acc.removeAt(0)
                        }
                        return@scan acc
                    })
                    .map { LatencyStats(it.toList()) }
                    .onBackpressureLatest()
                    .subscribeOn(Schedulers.computation())
                    .replay(1)
                    .refCount()!!

    override fun stats(hostname: String, mode: LatencyCheckMode): Flowable<LatencyStats> =
            getCacheItem(hostname)
                    .flatMapPublisher { item -> item.stream.mergeWith(item.modeOperator.subscribeMode(mode)) }

    private fun getCacheItem(hostname: String) = Single.create<StreamCacheItem> { emitter ->
        try {
            emitter.onSuccess(synchronized(streamCache) {
                // Entries are never removed, so each hostname keeps one cache item for the life of
                // this service.
                if (!streamCache.contains(hostname)) {
                    val modeOperator = LatencyCheckModeOperator()
                    streamCache[hostname] = StreamCacheItem(
                            stream = newLatencyStream(hostname, modeOperator),
                            modeOperator = modeOperator
                    )
                }
                return@synchronized streamCache[hostname]!!
            })
        } catch (err: Throwable) {
            emitter.onError(err)
        }
    }

    private data class StreamCacheItem(
            val stream: Flowable<LatencyStats>,
            val modeOperator: LatencyCheckModeOperator
    )
}
