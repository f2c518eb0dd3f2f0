/*
 * Pings one address repeatedly through a Pinger obtained from Kodein and folds each response into
 * a rolling PingManagerStatus. Each new response is appended to a bounded window, and
 * reachability, latency and packet loss are then recomputed from that window. One upstream ping
 * loop is shared by all subscribers.
 */
package com.alvavia.usurvey.model.network.ping

import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.network.ping.pinger.Pinger
import io.reactivex.Observable
import org.kodein.di.instance

class PingManager(override val params: PingManagerParams) : IPingManager {

    private val aware = GodKodeinHolder.activeKodein()
    /**
     * Property initializers run in order, so `aware` must already be set when `statusObservable`
     * reads `pinger` below.
     */
    private val pinger by aware.instance<Pinger>()

    /**
     * Mutable state that is replaced inside `map` on each response. It starts with every figure
     * null and no results.
     */
    private var status = PingManagerStatus(null, null, null, emptyList())
    private val statusObservable = pinger.pingInfinite(
            Pinger.Request(params.ipAddress, params.pingTimeoutMillis),
            params.pingIntervalSecond)
            .map { newPingResult ->
                val results = status.results.toMutableList().also { it.add(newPingResult) }
                // Keeps a sliding window of the newest results. For example, with resultsCacheSize
                // 3, a fourth response drops the oldest one.
                if (results.size > params.resultsCacheSize) {
                    results.removeAt(0)
                }
                status = status.copy(
                        reachable = newReachable(results),
                        latencyMs = newLatencyMs(results),
                        packetLoss = newPacketLoss(results),
                        results = results)
                status
            }
            .startWith(status).replay(1).refCount()

    /**
     * Returns the latest result's state of the ping, null if results are empty.
     */
    private fun newReachable(results: List<Pinger.Response>): Boolean? {
        if (results.isEmpty()) {
            return null
        }
        return results.last() is Pinger.Response.Success
    }

    /**
     * Returns a minimum value of latest ping attempts,
     * null if the latest result is not [Pinger.Response.Success]
     */
    private fun newLatencyMs(results: List<Pinger.Response>): Int? {
        if (results.isNotEmpty() && results.last() is Pinger.Response.Success) {
            // The count includes failed attempts. For example, with [Success 10, Failure, Success
            // 15] and a count of 3, the failure is dropped and the minimum is 10.
            return results.takeLast(params.latencyBasedOnResultCount)
                    .mapNotNull { (it as? Pinger.Response.Success)?.millis }
                    .min()
        }
        return null
    }

    /**
     * Calculates packet loss from the first results of the list.
     * @return packetLoss value of 0.0 - 1.0, null if results are empty
     */
    private fun newPacketLoss(results: List<Pinger.Response>): Double? {
        if (results.isEmpty()) {
            return null
        }
        // `take` reads from the start of the window, which holds the oldest results. For example,
        // with [S, F, S, S] and a count of 2, the loss is 1 − 1/2 = 0.5.
        return results
                .take(params.packetLossBasedOnResultCount)
                .let { resultList ->
                    1.0 - resultList.map { it is Pinger.Response.Success }.count { it }.toDouble() / resultList.size
                }
    }

    override fun ping(): Observable<PingManagerStatus> = statusObservable
}
