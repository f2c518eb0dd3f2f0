/*
 * Verbose-logs each newly created discovery state with its connection id, IP address and netmask;
 * null values print as "null".
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object DiscoveryStateLogger : Consumer<DiscoveryState> {
    override fun accept(state: DiscoveryState) {
        Timber.v(Logging.withTreadPrefix("Discovery state created for connectionId: ${state.connectionId}, ip: ${state.ipAddress}, netmask: ${state.netmask}"))
    }
}
