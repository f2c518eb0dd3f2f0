package com.alvavia.usurvey.ui.speedtest.progress

import com.alvavia.usurvey.model.speedtest.Speedtest
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

/**
 * Chart visibility per phase: hidden at START and PING, shown while measuring. After END or FAILED
 * it is hidden only after 1000 ms.
 */
internal object ScanningFlagMapper : Function<Speedtest.State, Publisher<Boolean>> {

    override fun apply(t: Speedtest.State): Publisher<Boolean> {
        return when (t.phase) {
            Speedtest.Phase.END,
            Speedtest.Phase.FAILED -> {
                // switchMap upstream cancels this timer if another state arrives first.
                Flowable.timer(1000, TimeUnit.MILLISECONDS).map(AlwaysFalseMapper)
            }
            Speedtest.Phase.START,
            Speedtest.Phase.PING -> Flowable.just(false)
            else -> Flowable.just(true)
        }
    }
}
