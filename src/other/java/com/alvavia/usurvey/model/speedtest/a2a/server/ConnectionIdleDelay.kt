/*
 * Turns a no-open-connections flag into a delay: true gives one tick after 5000 ms on the IO
 * scheduler.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal object ConnectionIdleDelay : Function<Boolean, ObservableSource<Long>> {
    override fun apply(noConnection: Boolean): ObservableSource<Long> {
        // Emit once after 5 s when no connection is open
        return if (noConnection) {
            Observable.timer(5000L, TimeUnit.MILLISECONDS, Schedulers.io())
        } else {
            // Completes without emitting, so a busy state produces no idle tick.
            Observable.empty()
        }
    }
}
