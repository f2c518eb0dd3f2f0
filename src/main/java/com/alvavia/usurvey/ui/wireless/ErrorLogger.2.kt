package com.alvavia.usurvey.ui.wireless

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Used with doOnError, so the error still reaches subscribers after it is logged.
 */
object ErrorLogger : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        Timber.d(t)
    }

}
