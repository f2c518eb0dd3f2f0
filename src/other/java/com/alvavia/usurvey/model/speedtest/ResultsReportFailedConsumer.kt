/*
 * Logs a failed speed test results report at debug level, with the throwable attached to the log
 * entry.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.functions.Consumer
import timber.log.Timber

private object ResultsReportFailedConsumer : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        Timber.d(it, "Speedtest results report failed!")
    }
}
