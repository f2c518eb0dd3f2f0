/*
 * Maps a discovery state to the Completable for one access-point scan, or to an already completed
 * one when discovery is disabled.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState
import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState.Disabled
import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState.Enabled

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal object ApDiscoveryToCompletable : Function<DiscoveryState, CompletableSource> {
    override fun apply(discoveryState: DiscoveryState): CompletableSource = when (discoveryState) {
        is Enabled -> discoveryState.apDiscovery.scan()
            .flatMapCompletable(ApDevicesToCompletable(discoveryState))
        is Disabled -> Completable.complete()
    }
}
