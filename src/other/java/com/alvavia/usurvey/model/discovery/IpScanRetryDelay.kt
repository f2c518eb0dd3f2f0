/*
 * Re-emits each notification of the handler's input 2000 ms later on the io scheduler, so every
 * resubscription waits two seconds; no attempt limit is set here.
 */
package com.alvavia.usurvey.model.discovery

import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.reactivestreams.Publisher

internal object IpScanRetryDelay : Function<Flowable<Any>, Publisher<*>> {
    override fun apply(it: Flowable<Any>) = it.delay(2000, TimeUnit.MILLISECONDS, Schedulers.io())
}
