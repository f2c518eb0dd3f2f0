/*
 * For repeatWhen: each completion signal is delayed two seconds before resubscription, so a
 * completed server worker restarts after that pause.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

object ServerParamsRetryDelay : Function<Flowable<Any>, Publisher<*>> {

    override fun apply(it: Flowable<Any>) = it
        .delay(2000, TimeUnit.MILLISECONDS)
}
