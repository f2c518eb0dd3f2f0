/*
 * Passes one list of UPnP devices to the captured state's combiner. The state must be Enabled,
 * since any other state makes the cast throw ClassCastException.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState
import com.alvavia.usurvey.model.discovery.upnp.Upnp

import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class DiscoveryManagerImplUpnpDiscovery1_1(private val discoveryState: DiscoveryState) : Function<List<Upnp.Device>, CompletableSource> {
	override fun apply(devices: List<Upnp.Device>): CompletableSource = (discoveryState as DiscoveryState.Enabled)
		.discoverySourceCombiner.updateResults(devices)
}
