/*
 * Turns an error or timeout in one server's ping stream into a failed PingResponse, so the merged
 * batch still gets one entry per server.
 */
package com.alvavia.usurvey.model.speedtest

import android.net.Uri
import com.alvavia.usurvey.model.network.ping.pinger.PingResponse
import com.alvavia.usurvey.model.speedtest.network.directory.SpeedTestServer
import io.reactivex.functions.Function

internal class PingErrorFallback(private val server: SpeedTestServer) : Function<Throwable, PingResponse> {
    override fun apply(error: Throwable): PingResponse {
        val host = Uri.parse(server.url).host
        // success=false keeps this entry out of BestServerSelector's ranking.
        return PingResponse(success = false, host = host, time = -1L, error = error)
    }
}
