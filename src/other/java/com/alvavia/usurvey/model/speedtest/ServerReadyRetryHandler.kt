/*
 * Maps a notification stream so each item produces one signal three seconds later through
 * ServerReadyDelay, the shape RxJava retry and repeat handlers take.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object ServerReadyRetryHandler : Function<Observable<Any>, ObservableSource<*>> {

    override fun apply(it: Observable<Any>) = it.flatMap(ServerReadyDelay)

}
