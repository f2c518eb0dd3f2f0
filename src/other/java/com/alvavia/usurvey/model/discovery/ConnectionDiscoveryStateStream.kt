/*
 * Builds the stream of discovery states from network connection changes.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class ConnectionDiscoveryStateStream(val manager: DiscoveryManagerImpl)
    : Function<Unit, ObservableSource<out DiscoveryState>> {

    /**
     * Equal consecutive states are dropped, and switchMap disposes the previous state's logging
     * step when a new state arrives.
     */
    override fun apply(unit: Unit) = manager.networkConnectionManager.state
        .map(ConnectionToDiscoveryState(this))
        .distinctUntilChanged()
        .toObservable()
        .switchMap(DiscoveryStateLogMerge(this))
}
