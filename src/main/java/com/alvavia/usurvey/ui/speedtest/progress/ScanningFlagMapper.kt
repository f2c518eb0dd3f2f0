package com.alvavia.usurvey.ui.speedtest.progress

import com.alvavia.usurvey.model.speedtest.Speedtest
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

/**
 * Chart visibility per step: hidden during SETUP, shown while measuring. Once the results are
 * processed or the test failed it is hidden only after 1000 ms.
 */
internal object ScanningFlagMapper : Function<Speedtest.State, Publisher<Boolean>> {

    override fun apply(t: Speedtest.State): Publisher<Boolean> {
        return when {
            t.step == Speedtest.Step.RESULT_PROCESSING || t.step == Speedtest.Step.END || t.error != null -> {
                // switchMap upstream cancels this timer if another state arrives first.
                Flowable.timer(1000, TimeUnit.MILLISECONDS).map(AlwaysFalseMapper)
            }
            t.step == Speedtest.Step.SETUP -> Flowable.just(false)
            else -> Flowable.just(true)
        }
    }
}
