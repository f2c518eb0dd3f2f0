/*
 * Error callback that logs a reporting failure as a warning, with its throwable, and does not
 * rethrow it.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.functions.Consumer
import timber.log.Timber

object SpeedtestImplProcessResultReport4 : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Timber.w(it, "Error while reporting speedtest result")
    }
}
