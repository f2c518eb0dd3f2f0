/*
 * Logs a failure at error level with a retry message naming five seconds, the delay
 * SpeedtestRetryDelay applies. The throwable is attached only when it is non-null.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import com.alvavia.usurvey.logging.Logging
import io.reactivex.functions.Consumer
import timber.log.Timber

object SpeedtestRetryLogger : Consumer<Throwable> {

    override fun accept(e: Throwable?) {
        e?.let { Timber.e(it, Logging.withTreadPrefix("A2A Speedtest server failed, retrying in 5000ms")) }
            ?: Timber.e(Logging.withTreadPrefix("A2A Speedtest server failed, retrying in 5000ms"))
    }
}
