/*
 * Logs a verbose, thread-prefixed line when the server worker is subscribed; the Disposable it
 * receives is ignored and never disposed here.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import com.alvavia.usurvey.logging.Logging
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber

// Logging ----------------------------------------------------------------------------------------------------------

internal object ServerWorkerSubscribedLogger : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        Timber.v(Logging.withTreadPrefix("Server worker subscribed"))
    }
}
