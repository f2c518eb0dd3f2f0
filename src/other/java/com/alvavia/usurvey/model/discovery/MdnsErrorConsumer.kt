/*
 * Logs mDNS discovery failures through Timber with a thread-prefixed message.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.logging.Logging
import io.reactivex.functions.Consumer
import timber.log.Timber

internal object MdnsErrorConsumer : Consumer<Throwable> {

    /**
     * If the throwable is present it is attached to the log entry; otherwise only the prefixed
     * message is logged.
     */
    override fun accept(e: Throwable?) {
        e?.let {
            Timber.e(it, Logging.withTreadPrefix("MdnsDiscovery Error "))
        } ?: Timber.e(Logging.withTreadPrefix("MdnsDiscovery Error "))
    }

}
