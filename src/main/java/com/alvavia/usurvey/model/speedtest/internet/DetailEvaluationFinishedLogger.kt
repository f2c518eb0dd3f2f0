/*
 * RxJava action that writes one verbose, thread-prefixed log line under a fixed tag when the
 * detail evaluation stream completes.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.logging.Logging
import io.reactivex.functions.Action
import timber.log.Timber

internal object DetailEvaluationFinishedLogger : Action {
    override fun run() {
        Timber.tag("InternetSpeedtestServerMngmt")
        Timber.v(Logging.withTreadPrefix("detailEvaluation finished"))
    }
}
