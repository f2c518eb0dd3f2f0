/*
 * Runs an mDNS scan only when discovery is Enabled. Each batch of scanned devices goes to
 * MdnsDevicesFunction, which feeds the combiner.
 */
package com.alvavia.usurvey.model.discovery

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal object MdnsDiscoveryFunction : Function<DiscoveryManagerImpl.DiscoveryState, CompletableSource> {

    /**
     * The Disabled branch returns an already completed Completable, so callers need no special
     * case for it.
     */
    override fun apply(discoveryState: DiscoveryManagerImpl.DiscoveryState): CompletableSource = when (discoveryState) {
        is DiscoveryManagerImpl.DiscoveryState.Enabled -> discoveryState.mdnsDiscoveryScanner
                .scan()
                .flatMapCompletable(MdnsDevicesFunction(discoveryState))
        is DiscoveryManagerImpl.DiscoveryState.Disabled -> Completable.complete()
    }

}
