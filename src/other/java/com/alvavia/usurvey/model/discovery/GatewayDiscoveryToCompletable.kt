/*
 * Maps a discovery state to the Completable for one gateway scan: disabled states complete
 * immediately; enabled states scan, keep results that carry a device, unwrap them and push each
 * gateway into the combiner.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState
import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState.Disabled
import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState.Enabled

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal object GatewayDiscoveryToCompletable : Function<DiscoveryState, CompletableSource> {
    override fun apply(discoveryState: DiscoveryState): CompletableSource {
        return when (discoveryState) {
            is Enabled -> discoveryState.gatewayDiscovery.scan()
                .filter(GatewayDeviceFilter)
                .map(GatewayDeviceMapper)
                .flatMapCompletable(GatewayDevicesCompletable(discoveryState))
            is Disabled -> Completable.complete()
        }
    }
}
