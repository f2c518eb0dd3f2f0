/*
 * Maps each upstream error to a 5000 ms timer, so as a retryWhen handler the source resubscribes
 * five seconds after every failure, without limit.
 */
package com.alvavia.usurvey.model.discovery.upnp

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

object DiscoveryRetryHandler: Function<Flowable<Throwable>, Publisher<*>> {
    override fun apply(it: Flowable<Throwable>): Publisher<*> {
        return it
            .flatMap { Flowable.timer(5000L, TimeUnit.MILLISECONDS) }
    }
}
