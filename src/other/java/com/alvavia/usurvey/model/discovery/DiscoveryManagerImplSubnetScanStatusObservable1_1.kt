/*
 * Builds one subnet scan summary from a pair of scanner status and combined discovery results,
 * tagged with the connection id of the captured state.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.DiscoveryManager.SubnetScanStatus
import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.model.discovery.subnet.SubnetScanner

import io.reactivex.functions.Function

internal class DiscoveryManagerImplSubnetScanStatusObservable1_1(
	private val discoveryState: DiscoveryState
) : Function<Pair<SubnetScanner.Status, List<DiscoveryResult>>, SubnetScanStatus> {
	override fun apply(pair: Pair<SubnetScanner.Status, List<DiscoveryResult>>): SubnetScanStatus {
		val (status, discoveryResults) = pair
		// Only devices whose reachable flag is exactly true are counted, so null and false both
		// drop out; flags true, null and false give 1. The last field is the size of the whole
		// combined results list.
		return SubnetScanStatus(
			discoveryState.connectionId,
			status.running,
			status.progressPercent,
			status.finished,
			status.devices.filter { it.reachable == true }.size,
			discoveryResults.size
		)
	}
}
