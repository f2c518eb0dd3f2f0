/*
 * Ignores the timer value and returns the impl's server worker for the enabled address, repeated
 * two seconds after each completion. The cast assumes params is Enabled, which StateStreamMapper
 * guarantees.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import io.reactivex.functions.Function
import org.reactivestreams.Publisher

internal class StateStreamWorkerMapper(
    private val impl: App2AppSpeedtestServerImpl,
    private val params: App2AppSpeedtestServerImpl.ServerParams
) : Function<Long, Publisher<out App2AppSpeedtestServer.State.Enabled>> {

    override fun apply(it: Long) = impl
        .newServerWorker((params as App2AppSpeedtestServerImpl.ServerParams.Enabled).address)
        .repeatWhen(ServerParamsRetryDelay)
}
