/*
 * Logs UPnP discovery errors at error level through Timber, prefixed by Logging.withTreadPrefix.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.logging.Logging
import io.reactivex.functions.Consumer
import timber.log.Timber

internal object UpnpDiscoveryErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
        // A null error is still logged, with no throwable attached.
        if (error != null) {
            Timber.e(error, Logging.withTreadPrefix("UpnpDiscovery Error "))
        } else {
            Timber.e(Logging.withTreadPrefix("UpnpDiscovery Error "))
        }
    }
}
