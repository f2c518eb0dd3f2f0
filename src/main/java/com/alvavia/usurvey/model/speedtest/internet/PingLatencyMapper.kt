/*
 * Wraps the ping response's latency in milliseconds in a NullableValue, so the success path and
 * PingErrorMapper's error path yield the same type.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.model.speedtest.internet.server.UbntSpeedtestServerClient
import io.reactivex.functions.Function

internal object PingLatencyMapper : Function<UbntSpeedtestServerClient.PingResponse, NullableValue<Long>> {
    override fun apply(it: UbntSpeedtestServerClient.PingResponse): NullableValue<Long> = NullableValue(it.latencyMillis)
}
