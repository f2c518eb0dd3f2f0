/*
 * Pings up to five candidate servers in parallel and keeps one result per server. It picks the
 * best server and pairs it with a testing client built for this session token.
 */
package com.alvavia.usurvey.model.speedtest

import android.net.Uri
import com.alvavia.usurvey.model.network.ping.pinger.PingRequest
import com.alvavia.usurvey.model.network.ping.pinger.PingResponse
import com.alvavia.usurvey.model.speedtest.network.directory.SpeedTestServer
import com.alvavia.usurvey.model.speedtest.network.testing.ISpeedTestTestingClient
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

internal class PingServersStep(
    private val outer: RetryManagerStep,
    val token: String
) : Function<List<SpeedTestServer>, Observable<Pair<SpeedTestServer, ISpeedTestTestingClient>>> {
    override fun apply(servers: List<SpeedTestServer>): Observable<Pair<SpeedTestServer, ISpeedTestTestingClient>> {
        // Servers past the fifth are never pinged. Scan first emits the failed seed and then each
        // ScanAccumulator fold, so with replies r1, r2, r3 skip(2) drops the seed and the fold
        // after r1, and take(1) keeps the fold after r2.
        val tcpPingCommands = servers
            .take(5)
            .map { server ->
                outer.outer.outer.outer.outer.pinger.ping(
                    PingRequest(Uri.parse(server.url).host, 10000L),
                    3,
                    0.2
                )
                    .scan(PingResponse(false, server.url, -1L, error = null), ScanAccumulator)
                    .skip(2)
                    .take(1)
                    .timeout(2000, TimeUnit.MILLISECONDS)
                    .onErrorReturn(PingErrorFallback(server))
            }
        // The buffer size equals the number of pinged servers, so with 3 servers the selector
        // waits for all 3 results and runs once.
        return Observable.merge(tcpPingCommands)
            .buffer(Math.min(servers.size, 5))
            .map(BestServerSelector(servers = servers))
            .map(TestingClientFactory(this))
    }
}
