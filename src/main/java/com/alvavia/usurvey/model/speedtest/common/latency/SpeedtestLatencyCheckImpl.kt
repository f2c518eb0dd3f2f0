/*
 * Pings the host pingCount times, 200 ms apart, and reduces the replies to the lowest round-trip
 * time. Any Failed ping becomes an error. Every error, including an empty reply list, is turned
 * into a Finished.Failed state instead of terminating the stream. The Flowable always starts with
 * InProgress(null) and then emits one finished state, so replies of 42, 37 and 51 ms yield
 * Success(37).
 */
package com.alvavia.usurvey.model.speedtest.common.latency

import com.alvavia.usurvey.model.network.latency.icmp.IcmpPinger
import com.alvavia.usurvey.model.speedtest.Speedtest
import io.reactivex.Flowable
import io.reactivex.Observable

class SpeedtestLatencyCheckImpl(private val pinger: IcmpPinger) : SpeedtestLatencyCheck {

    override fun process(params: SpeedtestLatencyCheck.Params): Flowable<Speedtest.StepState<Int>> {

        return pinger
                .ping(
                        IcmpPinger.Request.Bounded(
                                host = params.host,
                                intervalMillis = 200,
                                count = params.pingCount
                        )
                )
                .toObservable()
                .flatMap {
                    if (it is IcmpPinger.Result.Failed) Observable.error(it.error) else Observable.just(it)
                }
                .cast(IcmpPinger.Result.Success::class.java)
                .collectInto(ArrayList<IcmpPinger.Result.Success>(), { responses, response -> responses.add(response) })
                .map { it.minBy { it.millis } ?: throw IllegalStateException("ping responses cannot be empty at this point") }
                .map<Speedtest.StepState<Int>> { Speedtest.StepState.Finished.Success(it.millis) }
                .onErrorReturn { Speedtest.StepState.Finished.Failed(it) }
                .toFlowable()
                .startWith(Speedtest.StepState.InProgress(null))
    }
}
