/*
 * Logs each stream error it receives at debug level through Timber.
 */
package com.alvavia.usurvey.ui.wireless

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.d(e)
    }
}
