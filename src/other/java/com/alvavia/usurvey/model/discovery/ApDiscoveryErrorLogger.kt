/*
 * Logs access-point discovery errors at error level through Timber, attaching the throwable when
 * one is given.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.logging.Logging

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object ApDiscoveryErrorLogger : Consumer<Throwable> {
    /**
     * The parameter is nullable, so a missing throwable still logs the message alone.
     */
    override fun accept(e: Throwable?) {
        if (e != null) {
            Timber.e(e, Logging.withTreadPrefix("ApDiscovery Error "))
        } else {
            Timber.e(Logging.withTreadPrefix("ApDiscovery Error "))
        }
    }
}
