/*
 * Repeatedly resolves a freshly generated hostname, one lookup at a time, and turns the outcomes
 * into rolling latency statistics. Each result is added to a time-ordered list that keeps only the
 * last 35 seconds, and every update is copied into a LatencyStats. After each lookup the loop
 * waits 300 or 1000 ms, depending on the current mode of modeOperator. One shared loop serves all
 * observers.
 */
package com.alvavia.usurvey.model.network.dns

import com.alvavia.usurvey.datamodel.TimelineItem
import com.alvavia.usurvey.model.network.latency.LatencyCheckMode
import com.alvavia.usurvey.model.network.latency.LatencyCheckModeOperator
import com.alvavia.usurvey.model.network.latency.LatencyStats
import com.alvavia.usurvey.network.Latency
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class DnsResolveLatencyServiceImpl constructor(
    private val dnsResolver: DnsResolver
) : DnsResolveLatencyService {

    internal val modeOperator = LatencyCheckModeOperator()

    private val random = Random()
    private val randomPrefix
        get() = abs(random.nextInt()).toString()

    /**
     * Single.create runs its body on every subscription, so each repeat puts a new random number
     * in the hostname.
     */
    private val hostnameGenerator = Single.create<String> {
        try {
            it.onSuccess("wmA" + randomPrefix + ".dns-probe.example")
        } catch (e: Throwable) {
            it.onError(e)
        }
    }

    /**
     * replay(1) with refCount starts the loop on the first subscriber and shares it. Late
     * subscribers get the latest stats, and the loop stops when the last subscriber leaves.
     */
    private val statisticsStream = hostnameGenerator
        // make the next dns resolve only after the previous one has completed even when it times out
        .flatMap { hostname -> dnsResolver.resolve(hostname, 6000) }
        .repeatWhen { completion ->
            completion.flatMapSingle {
                // Reads the mode once per cycle; for example, FAST waits 300 ms after a completed
                // resolve before the next hostname is generated.
                modeOperator.mode.firstOrError()
                    .flatMap { mode ->
                        val delay = when (mode) {
                            LatencyCheckMode.FAST -> 300L
                            LatencyCheckMode.DEFAULT -> 1000L
                        }
                        return@flatMap Single.timer(delay, TimeUnit.MILLISECONDS)
                    }
            }
        }
        .scan(LinkedList<TimelineItem<Latency?>>(), { accumulator: LinkedList<TimelineItem<Latency?>>, t: DnsResolver.Result ->
            val now = System.currentTimeMillis()
            val element: Latency? = when (t) {
                is DnsResolver.Result.Success -> Latency.fromMillis(t.millis)
                is DnsResolver.Result.Failed -> null
            }
            // Failures are always recorded, but a success from 5001 to 5199 ms is skipped, so 5100
            // ms is dropped while 5000 and 5200 are kept.
            if (element == null || element.millis <= 5000 || element.millis >= 5200) {
                accumulator.add(TimelineItem(now, element))
            }
            // Trims entries older than 35 s: at now = 100000, any item stamped before 65000 is
            // removed.
            while (accumulator.isNotEmpty() && accumulator.first.timestamp < now - 35000) {
                accumulator.removeAt(0)
            }
            // The same list is changed and returned each time, and the map below copies it with
            // toList. Because scan starts from its seed, an empty LatencyStats is emitted first.
            return@scan accumulator
        })
        .map { LatencyStats(it.toList()) }
        .onBackpressureLatest()
        .subscribeOn(Schedulers.computation())
        .replay(1)
        .refCount()

    override fun observe(mode: LatencyCheckMode): Flowable<LatencyStats> {
        // The delay step reads modeOperator, the same object that is given this caller's mode
        // here.
        return statisticsStream.mergeWith(modeOperator.subscribeMode(mode))
    }
}
