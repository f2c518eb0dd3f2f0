/*
 * Repeat handler that delays each completion signal by 2000 ms, so repeatWhen resubscribes two
 * seconds after the source completes.
 */
package com.alvavia.usurvey.model.speedtest.internet

import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

internal object RepeatDelay : Function<Flowable<Any>, Publisher<*>> {
    override fun apply(it: Flowable<Any>) = it.delay(2000, TimeUnit.MILLISECONDS)
}
