/*
 * Pushes a batch of mDNS devices into the source combiner of an Enabled discovery state.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.mdns.MDns
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class MdnsDevicesFunction(private val discoveryState: DiscoveryManagerImpl.DiscoveryState) : Function<List<MDns.Device>, CompletableSource> {

    /**
     * Requires an Enabled state, because any other state makes this cast throw ClassCastException.
     */
    override fun apply(devices: List<MDns.Device>): CompletableSource = (discoveryState as DiscoveryManagerImpl.DiscoveryState.Enabled).discoverySourceCombiner.updateResults(devices)

}
