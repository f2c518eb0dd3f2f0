/*
 * As an error-resume function, swaps any error for an empty server stream, so the source completes
 * with no item instead of failing, and the error is discarded.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServer

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object EmptyServerPickError : Function<Throwable, ObservableSource<out SpeedtestServer>> {
    override fun apply(error: Throwable) = Observable.empty<SpeedtestServer>()!!
}
