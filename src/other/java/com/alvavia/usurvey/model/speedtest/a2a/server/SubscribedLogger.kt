/*
 * Logs a verbose, thread-prefixed line naming the params id when a speedtest connection worker is
 * subscribed; the Disposable is ignored.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import com.alvavia.usurvey.logging.Logging
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber

internal class SubscribedLogger(
        private val params: App2AppSpeedtestServerImpl.IncomingSpeedtestConnectionParams
) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        Timber.v(Logging.withTreadPrefix("Subscribed speedtest connection worker${params.id}"))
    }
}
