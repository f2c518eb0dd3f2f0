/*
 * Logs any combined discovery error at error level via Timber, with the throwable attached.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.logging.Logging

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object CombinedDiscoveryErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error, Logging.withTreadPrefix("Discovery reported error"))
    }
}
