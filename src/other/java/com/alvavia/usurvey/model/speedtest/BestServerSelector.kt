/*
 * Maps one batch of ping results to a single server for the speed test. Successful responses are
 * ranked by time, and the winner is matched back to the server list by host.
 */
package com.alvavia.usurvey.model.speedtest

import android.net.Uri
import com.alvavia.usurvey.model.network.ping.pinger.PingResponse
import com.alvavia.usurvey.model.speedtest.network.directory.SpeedTestServer
import io.reactivex.functions.Function
import timber.log.Timber

// Picks the server with the fastest successful ping, falling back to the first server.
internal class BestServerSelector(private val servers: List<SpeedTestServer>) :
    Function<List<PingResponse>, SpeedTestServer> {
    override fun apply(pingResults: List<PingResponse>): SpeedTestServer {
        Timber.d("PING RESULTS ${pingResults.size}")
        // If the fastest response's host matches no server URL host, find yields null and the
        // elvis falls back to the first server; an empty server list makes first() throw.
        return pingResults
            .filter { it.success }
            .minBy { it.time }
            ?.let { bestServerPingResponse ->
                servers.find { Uri.parse(it.url).host == bestServerPingResponse.host }
            }
            ?: servers.first()
    }
}
