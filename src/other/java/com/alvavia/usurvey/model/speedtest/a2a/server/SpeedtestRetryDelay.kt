/*
 * Delays each error notification by five seconds, so a retryWhen using it resubscribes five
 * seconds after every failure.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

object SpeedtestRetryDelay : Function<Flowable<Throwable>, Publisher<*>> {

    override fun apply(it: Flowable<Throwable>) = it
        .delay(5000, TimeUnit.MILLISECONDS)
}
