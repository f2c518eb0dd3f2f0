/*
 * Action logging a verbose, thread-prefixed line marking the server worker's finish.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import com.alvavia.usurvey.logging.Logging
import io.reactivex.functions.Action
import timber.log.Timber

internal object ServerWorkerFinishedLogger : Action {
    override fun run() {
        Timber.v(Logging.withTreadPrefix("Server worker finished"))
    }
}
