/*
 * Hands one list of Ubnt TCP speedtest devices to the captured state's combiner. The state must be
 * Enabled, or the cast throws ClassCastException.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState
import com.alvavia.usurvey.model.discovery.speedtest.tcp.UbntTcpSpeedtestDiscovery

import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class DiscoveryManagerImplUbntTcpSpeedtestDiscovery1_1(private val discoveryState: DiscoveryState) : Function<List<UbntTcpSpeedtestDiscovery.Device>, CompletableSource> {
	override fun apply(devices: List<UbntTcpSpeedtestDiscovery.Device>): CompletableSource = (discoveryState as DiscoveryState.Enabled)
		.discoverySourceCombiner.updateResults(devices)
}
