/*
 * Error handler that turns a TimeoutException into an empty Flowable, so a timed-out stream of
 * Contacted evaluations completes normally; any other error passes on unchanged.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestServerManager.ServerEvaluation.Contacted
import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.TimeoutException
import org.reactivestreams.Publisher

internal object TimeoutFallback : Function<Throwable, Publisher<out Contacted>> {
    override fun apply(it: Throwable) = when (it) {
        is TimeoutException -> Flowable.empty<Contacted>()
        else -> Flowable.error<Contacted>(it)
    }
}
