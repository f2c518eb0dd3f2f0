/*
 * Logs at debug level the Long id it receives when a speed test result is saved.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.functions.Consumer
import timber.log.Timber

private object PersistResultSavedConsumer : Consumer<Long> {

    override fun accept(it: Long) {
        Timber.d("Speed test result save - SAVED id: $it")
    }
}
