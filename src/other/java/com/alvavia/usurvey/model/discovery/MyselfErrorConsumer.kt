/*
 * Logs self-discovery failures through Timber with a thread-prefixed message.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.logging.Logging
import io.reactivex.functions.Consumer
import timber.log.Timber

internal object MyselfErrorConsumer : Consumer<Throwable> {

    /**
     * If the throwable is present it is attached to the log entry; otherwise only the prefixed
     * message is logged.
     */
    override fun accept(e: Throwable?) {
        e?.let {
            Timber.e(it, Logging.withTreadPrefix("MyselfDiscovery Error "))
        } ?: Timber.e(Logging.withTreadPrefix("MyselfDiscovery Error "))
    }

}
