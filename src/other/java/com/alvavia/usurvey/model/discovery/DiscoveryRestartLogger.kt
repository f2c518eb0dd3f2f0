/*
 * Verbose-logs each request to start or restart discovery; the Unit argument carries no data.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.logging.Logging

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object DiscoveryRestartLogger : Consumer<Unit> {
    override fun accept(unit: Unit) {
        Timber.v(Logging.withTreadPrefix("Discovery requested to (re)start"))
    }
}
