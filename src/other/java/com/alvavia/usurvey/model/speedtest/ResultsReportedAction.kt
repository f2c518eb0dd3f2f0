/*
 * Writes a debug log line saying that speed test results were reported.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.functions.Action
import timber.log.Timber

private object ResultsReportedAction : Action {

    override fun run() {
        Timber.d("Speedtest results reported!")
    }
}
