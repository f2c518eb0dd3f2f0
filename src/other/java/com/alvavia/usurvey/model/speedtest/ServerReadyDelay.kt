/*
 * For any input, returns an Observable that emits once after three seconds;
 * ServerReadyRetryHandler uses it to space notifications.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

internal object ServerReadyDelay : Function<Any, ObservableSource<out Long>> {

    override fun apply(it: Any) = Observable.timer(3000, TimeUnit.MILLISECONDS)

}
