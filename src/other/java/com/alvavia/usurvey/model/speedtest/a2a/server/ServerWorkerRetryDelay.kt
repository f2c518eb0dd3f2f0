/*
 * Delays each error notification by two seconds, so a retryWhen using it resubscribes two seconds
 * after every failure, without limit.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

object ServerWorkerRetryDelay : Function<Flowable<Throwable>, Publisher<*>> {

    override fun apply(it: Flowable<Throwable>) = it
        .delay(2000, TimeUnit.MILLISECONDS)
}
