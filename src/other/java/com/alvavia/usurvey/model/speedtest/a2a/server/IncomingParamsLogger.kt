/*
 * Logs each incoming speedtest connection params value at verbose level with a thread prefix,
 * embedding the value's string form in the message.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import com.alvavia.usurvey.logging.Logging
import io.reactivex.functions.Consumer
import timber.log.Timber

internal object IncomingParamsLogger : Consumer<App2AppSpeedtestServerImpl.IncomingSpeedtestConnectionParams> {
    override fun accept(t: App2AppSpeedtestServerImpl.IncomingSpeedtestConnectionParams) {
        Timber.v(Logging.withTreadPrefix("Incoming speedtest params $t"))
    }
}
