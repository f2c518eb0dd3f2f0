/*
 * Merges one Unifi device list into the captured state's combiner. The cast demands an Enabled
 * state and throws ClassCastException otherwise.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState
import com.alvavia.usurvey.model.discovery.unifi.UnifiDiscovery

import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class DiscoveryManagerImplUnifiDiscovery1_1(private val discoveryState: DiscoveryState) : Function<List<UnifiDiscovery.Device>, CompletableSource> {
	override fun apply(devices: List<UnifiDiscovery.Device>): CompletableSource = (discoveryState as DiscoveryState.Enabled)
		.discoverySourceCombiner.updateResults(devices)
}
