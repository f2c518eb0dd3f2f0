/*
 * Turns one batch of scanned access-point devices into the update Completable of an enabled
 * discovery state's combiner.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState
import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState.Enabled
import com.alvavia.usurvey.model.discovery.ap.ApDiscovery

import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class ApDevicesToCompletable(private val discoveryState: DiscoveryState) : Function<List<ApDiscovery.Device>, CompletableSource> {
    override fun apply(devices: List<ApDiscovery.Device>): CompletableSource {
        // The state must be Enabled; a Disabled state throws ClassCastException here.
        return (discoveryState as Enabled)
            .discoverySourceCombiner
            .updateResults(devices)
    }
}
