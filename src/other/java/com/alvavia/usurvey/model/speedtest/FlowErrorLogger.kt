/*
 * Logs a throwable at error level only if it is a SpeedTestFlowException; any other throwable is
 * ignored.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.functions.Consumer
import timber.log.Timber

private object FlowErrorLogger : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        if (error is SpeedTestFlowException)
            Timber.e(error)
    }
}
