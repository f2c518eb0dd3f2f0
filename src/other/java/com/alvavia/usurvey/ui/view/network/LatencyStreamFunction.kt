/*
 * Maps an optional host into a stream of ping results. With no host, it emits one Unavailable
 * result carrying the hostname text. Otherwise it pings the host without end, averages the replies
 * and converts each average through PingAverageMapper.
 */
package com.alvavia.usurvey.ui.view.network

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.model.network.ping.pinger.Pinger
import com.alvavia.usurvey.ui.model.Text
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

internal class LatencyStreamFunction(
    private val impl: NetworkLatencyOperatorImpl,
    private val hostname: Text
) : Function<NullableValue<String>, Publisher<out NetworkLatencyOperatorImpl.PingResult>> {
    /**
     * LATEST backpressure keeps only the newest average when the consumer falls behind.
     */
    override fun apply(nullableHost: NullableValue<String>): Publisher<out NetworkLatencyOperatorImpl.PingResult> =
        when (val host = nullableHost.component1()) {
            // This stream completes after one item, so no ping starts.
            null -> Flowable.just(NetworkLatencyOperatorImpl.PingResult.Unavailable(this@LatencyStreamFunction.hostname))
            else -> impl.average(impl.pinger.pingInfinite(Pinger.Request(host), 4))
                .toFlowable(BackpressureStrategy.LATEST)
                .map(PingAverageMapper(this))
        }
}
