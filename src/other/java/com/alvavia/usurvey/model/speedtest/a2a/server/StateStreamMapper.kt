/*
 * Maps each server parameter value to the server state stream it implies. Disabled gives just one
 * Disabled state. Enabled waits three seconds on the io scheduler and then moves to the worker
 * stream built for those params, so no state is emitted during the wait.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import com.alvavia.usurvey.logging.Logging
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher
import timber.log.Timber
import java.util.concurrent.TimeUnit

internal class StateStreamMapper(
    private val impl: App2AppSpeedtestServerImpl
) : Function<App2AppSpeedtestServerImpl.ServerParams, Publisher<out App2AppSpeedtestServer.State>> {

    override fun apply(params: App2AppSpeedtestServerImpl.ServerParams): Publisher<out App2AppSpeedtestServer.State> {
        Timber.v(Logging.withTreadPrefix("A2A speedtest server params: $params"))
        // The when is exhaustive over the two ServerParams kinds, so a new kind must be handled
        // here.
        return when (params) {
            is App2AppSpeedtestServerImpl.ServerParams.Enabled -> Single.timer(
                3000,
                TimeUnit.MILLISECONDS,
                Schedulers.io()
            ).flatMapPublisher(
                StateStreamWorkerMapper(
                    impl,
                    params
                )
            )

            is App2AppSpeedtestServerImpl.ServerParams.Disabled -> Flowable.just(App2AppSpeedtestServer.State.Disabled)
        }
    }
}
