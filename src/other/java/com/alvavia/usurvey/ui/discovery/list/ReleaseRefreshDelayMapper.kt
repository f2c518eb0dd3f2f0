/*
 * Ignores its Boolean input and returns a timer Observable that emits 0 once, two seconds after
 * subscription.
 */
package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

internal object ReleaseRefreshDelayMapper : Function<Boolean, Observable<Long>> {

    override fun apply(it: Boolean) = Observable.timer(2000L, TimeUnit.MILLISECONDS)

}
