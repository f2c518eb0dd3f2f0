/*
 * Maps each completion signal to a 5000 ms timer, so as a repeatWhen handler the source
 * resubscribes five seconds after every completion.
 */
package com.alvavia.usurvey.model.discovery.upnp

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

object DiscoveryRepeatHandler: Function<Flowable<Any>, Publisher<*>> {
    override fun apply(it: Flowable<Any>): Publisher<*> {
        return it
            .flatMap { Flowable.timer(5000L, TimeUnit.MILLISECONDS) }
    }
}
