/*
 * Logs an error from the speedtest process stream, with the stack trace when the throwable is
 * non-null and only the message otherwise.
 */
package com.alvavia.usurvey.ui.speedtest.test

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object SpeedtestProcessErrorLogger : Consumer<Throwable> {

    override fun accept(error: Throwable?) {
        error?.run { Timber.e(this, "Speedtest process should never do errors, every error should be translated to state") }
            ?: Timber.e("Speedtest process should never do errors, every error should be translated to state")
    }
}
