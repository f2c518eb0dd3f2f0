/*
 * Error consumer that logs only socket timeouts, tagged with the direction's name; it does not log
 * any other error.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.functions.Consumer

import java.net.SocketTimeoutException

import timber.log.Timber

internal class LogSocketTimeout(private val type: SpeedtestType) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        if (e is SocketTimeoutException) {
            Timber.e(e, "Speedtest ${type.name} error")
        }
    }
}
