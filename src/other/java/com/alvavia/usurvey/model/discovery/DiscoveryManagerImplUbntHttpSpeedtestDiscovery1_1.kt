/*
 * Sends one list of Ubnt HTTP speedtest devices to the captured state's combiner. The cast
 * requires that state to be Enabled and throws ClassCastException if it is Disabled.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState
import com.alvavia.usurvey.model.discovery.speedtest.local.UbntHttpSpeedtestDiscovery

import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class DiscoveryManagerImplUbntHttpSpeedtestDiscovery1_1(private val discoveryState: DiscoveryState) : Function<List<UbntHttpSpeedtestDiscovery.Device>, CompletableSource> {
	override fun apply(devices: List<UbntHttpSpeedtestDiscovery.Device>): CompletableSource = (discoveryState as DiscoveryState.Enabled)
		.discoverySourceCombiner.updateResults(devices)
}
