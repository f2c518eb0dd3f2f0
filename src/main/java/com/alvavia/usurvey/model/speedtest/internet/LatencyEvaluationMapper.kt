package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.Server
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestServerManager.ServerEvaluation
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestServerManager.ServerEvaluation.Contacted.LatencyCheckError
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestServerManager.ServerEvaluation.Contacted.LatencyChecked
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestServerManager.ServerEvaluation.Contacted.Pong
import io.reactivex.functions.Function
import timber.log.Timber
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Turns the ping round-trip times for one nearby server into an evaluation that carries the
 * averaged latency.
 */
internal class LatencyEvaluationMapper(
        private val nearby: Server.Nearby
) : Function<List<NullableValue<Long>>, ServerEvaluation> {
    override fun apply(pingResponses: List<NullableValue<Long>>): ServerEvaluation {
        // Failed pings are null and are dropped before sorting. From 3 samples up, only indices
        // from ceil(10%) up to, but not including, floor(90%) of the count are kept. For 10 samples
        // that is indices 1 to 8, so 8 values.
        val responses = pingResponses
                .mapNotNull { it.value }
                .sorted()
                .let { resultList ->
                    // with enough samples, keep only the middle of the sorted results
                    if (resultList.size < 3) resultList else {
                        resultList.mapIndexedNotNull { i, std ->
                            std.takeIf { i.toFloat() >= ceil(resultList.size * .1f) && i.toFloat() < floor(resultList.size * .9f) }
                        }
                    }
                }

        Timber.tag("InternetSpeedtestServerMngmt")
        // With no responses left the average is NaN, which toInt() turns into 0 in this log line.
        Timber.v(Logging.withTreadPrefix("Server evaluation ${nearby.url} (avg: ${responses.average().toInt()}) results: ${responses.joinToString(separator = ",")}"))

        return when {
            // No usable sample at all counts as an error, not as a zero latency.
            responses.isEmpty() -> LatencyCheckError(nearby, Exception("No ping result to count average latency"))

            // Fewer than 3 kept samples is reported as a Pong. Otherwise the server counts as
            // fully latency checked.
            responses.size < 3 -> Pong(nearby.copy(latencyMs = responses.average().toInt()))

            else -> LatencyChecked(nearby.copy(latencyMs = responses.average().toInt()))
        }
    }
}
