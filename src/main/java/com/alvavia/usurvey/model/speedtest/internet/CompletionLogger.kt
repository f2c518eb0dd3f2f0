/*
 * Logs a verbose, thread-prefixed "contactSpeedtestServers completed" message under the
 * InternetSpeedtestServerMngmt tag when run as a completion action.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.logging.Logging
import io.reactivex.functions.Action
import timber.log.Timber

internal object CompletionLogger : Action {
    override fun run() {
        Timber.tag("InternetSpeedtestServerMngmt")
        Timber.v(Logging.withTreadPrefix("contactSpeedtestServers completed"))
    }
}
