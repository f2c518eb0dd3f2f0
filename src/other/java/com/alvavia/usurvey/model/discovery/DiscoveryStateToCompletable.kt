/*
 * Turns a discovery state into work. An enabled state scans through its upnpDiscovery and passes
 * each result to UpnpDiscoveryScanFunction, ending once the scan and that work complete. A
 * disabled state completes at once.
 */
package com.alvavia.usurvey.model.discovery

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal object DiscoveryStateToCompletable : Function<DiscoveryManagerImpl.DiscoveryState, CompletableSource> {

    override fun apply(discoveryState: DiscoveryManagerImpl.DiscoveryState) =
        when (discoveryState) {
            is DiscoveryManagerImpl.DiscoveryState.Enabled -> discoveryState.upnpDiscovery.scan()
                .flatMapCompletable(UpnpDiscoveryScanFunction(discoveryState))
            is DiscoveryManagerImpl.DiscoveryState.Disabled -> Completable.complete()
        }
}
