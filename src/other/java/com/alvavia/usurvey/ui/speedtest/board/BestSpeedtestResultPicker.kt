package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.model.network.ping.pinger.PingResponse

import io.reactivex.functions.Function

/**
 * Reduces a buffered batch of ping responses to one; the result depends on whether the final ping
 * succeeded.
 */
object BestSpeedtestResultPicker : Function<List<PingResponse>, PingResponse> {
    override fun apply(bufferedPingResults: List<PingResponse>): PingResponse {
        // An empty batch is treated as an error rather than producing a default response.
        if (bufferedPingResults.size == 0) {
            throw IllegalStateException("Ping ended before emitting eny result")
        } else {
            // Only the last response decides success, so earlier failures are ignored when the run
            // ends well.
            if (bufferedPingResults.last().success) {
                // last ping succeeded, pick the response with the lowest time
                return bufferedPingResults.sortedBy { it.time }.first();
            } else {
                // last ping failed, report that failure
                return bufferedPingResults.last();
            }
        }
    }
}
