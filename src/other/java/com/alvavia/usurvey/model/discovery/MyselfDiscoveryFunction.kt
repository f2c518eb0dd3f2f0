/*
 * Runs self-discovery only when discovery is Enabled. Scan results pass MyselfDeviceFilter, are
 * unwrapped by MyselfDeviceExtractor, and are then pushed to the combiner by MyselfDeviceUpdater.
 */
package com.alvavia.usurvey.model.discovery

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal object MyselfDiscoveryFunction : Function<DiscoveryManagerImpl.DiscoveryState, CompletableSource> {

    /**
     * The filter has to come before the map, so that the extractor never returns null. A Disabled
     * state completes at once.
     */
    override fun apply(discoveryState: DiscoveryManagerImpl.DiscoveryState): CompletableSource = when (discoveryState) {
        is DiscoveryManagerImpl.DiscoveryState.Enabled -> discoveryState.myselfDiscovery
                .scan()
                .filter(MyselfDeviceFilter)
                .map(MyselfDeviceExtractor)
                .flatMapCompletable(MyselfDeviceUpdater(discoveryState))
        is DiscoveryManagerImpl.DiscoveryState.Disabled -> Completable.complete()
    }

}
