/*
 * Forwards one Ubnt device list to the captured state's combiner. The state must be Enabled,
 * because the cast throws ClassCastException for any other state.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState
import com.alvavia.usurvey.model.discovery.ubnt.UbntDiscovery

import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class DiscoveryManagerImplUbntDiscovery1_1(private val discoveryState: DiscoveryState) : Function<List<UbntDiscovery.Device>, CompletableSource> {
	override fun apply(devices: List<UbntDiscovery.Device>): CompletableSource = (discoveryState as DiscoveryState.Enabled)
		.discoverySourceCombiner.updateResults(devices)
}
