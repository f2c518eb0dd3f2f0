/*
 * Handler for a retry or repeat operator: each notification item is passed on 500 ms later, so
 * every new attempt waits that long.
 */
package com.alvavia.usurvey.model.speedtest.internet

import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

internal object PingRetryDelay : Function<Flowable<Any>, Publisher<*>> {
    override fun apply(it: Flowable<Any>): Publisher<*> {
        return it.delay(500, TimeUnit.MILLISECONDS)
    }
}
