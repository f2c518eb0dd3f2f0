/*
 * Logs a server stream error as a warning. It attaches the throwable when present and logs only
 * the message when the value is null.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import com.alvavia.usurvey.logging.Logging
import io.reactivex.functions.Consumer
import timber.log.Timber

object ServerStreamErrorLogger : Consumer<Throwable> {

    override fun accept(e: Throwable?) {
        e?.let { Timber.w(it, Logging.withTreadPrefix("Error in speedtest server stream")) }
            ?: Timber.w(Logging.withTreadPrefix("Error in speedtest server stream"))
    }
}
