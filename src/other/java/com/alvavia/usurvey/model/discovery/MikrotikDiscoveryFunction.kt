/*
 * Runs a Mikrotik scan only when discovery is Enabled. Each batch of scanned devices goes to
 * MikrotikDevicesFunction, which feeds the combiner.
 */
package com.alvavia.usurvey.model.discovery

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal object MikrotikDiscoveryFunction : Function<DiscoveryManagerImpl.DiscoveryState, CompletableSource> {

    /**
     * The Disabled branch returns an already completed Completable, so callers need no special
     * case for it.
     */
    override fun apply(discoveryState: DiscoveryManagerImpl.DiscoveryState): CompletableSource = when (discoveryState) {
        is DiscoveryManagerImpl.DiscoveryState.Enabled -> discoveryState.mikrotikDiscoveryScanner
                .scan()
                .flatMapCompletable(MikrotikDevicesFunction(discoveryState))
        is DiscoveryManagerImpl.DiscoveryState.Disabled -> Completable.complete()
    }

}
