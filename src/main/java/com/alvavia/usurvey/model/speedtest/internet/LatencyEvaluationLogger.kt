/*
 * Rx consumer that logs each ServerEvaluation through its string form as a verbose,
 * thread-prefixed "Latency evaluation" message under the InternetSpeedtestServerMngmt tag.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestServerManager.ServerEvaluation
import io.reactivex.functions.Consumer
import timber.log.Timber

internal object LatencyEvaluationLogger : Consumer<ServerEvaluation> {
    override fun accept(evaluation: ServerEvaluation) {
        Timber.tag("InternetSpeedtestServerMngmt")
        Timber.v(Logging.withTreadPrefix("Latency evaluation - $evaluation"))
    }
}
