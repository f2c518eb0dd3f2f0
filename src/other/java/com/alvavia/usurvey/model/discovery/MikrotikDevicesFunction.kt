/*
 * Pushes a batch of Mikrotik devices into the source combiner of an Enabled discovery state.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.mikrotik.MikrotikDiscovery
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class MikrotikDevicesFunction(private val discoveryState: DiscoveryManagerImpl.DiscoveryState) : Function<List<MikrotikDiscovery.Device>, CompletableSource> {

    /**
     * Requires an Enabled state, because any other state makes this cast throw ClassCastException.
     */
    override fun apply(devices: List<MikrotikDiscovery.Device>): CompletableSource = (discoveryState as DiscoveryManagerImpl.DiscoveryState.Enabled).discoverySourceCombiner.updateResults(devices)

}
