/*
 * Error handler for status streams: IOExceptions end the stream as a normal completion, while any
 * other error is passed on unchanged.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.io.IOException

internal object IoErrorSwallower : Function<Throwable, ObservableSource<App2AppSpeedtestServerImpl.IncomingSpeedtestConnectionStatus>> {

    override fun apply(error: Throwable): ObservableSource<App2AppSpeedtestServerImpl.IncomingSpeedtestConnectionStatus> {
        return if (error is IOException) {
            // An empty source completes the stream quietly.
            Observable.empty()
        } else {
            Observable.error(error)
        }
    }
}
