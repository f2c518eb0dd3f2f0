/*
 * Turns each subnet scanner status into a completable that logs how many devices the scan holds so
 * far. It then pushes a copy of those devices into the combiner held by the captured discovery
 * state.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState
import com.alvavia.usurvey.model.discovery.subnet.SubnetScanner

import io.reactivex.CompletableSource
import io.reactivex.functions.Function

import timber.log.Timber

internal class DiscoveryManagerImplSubnetDiscovery1_1(private val discoveryState: DiscoveryState) : Function<SubnetScanner.Status, CompletableSource> {
	override fun apply(subnetScanStatus: SubnetScanner.Status): CompletableSource {
		Timber.v(
			Logging.withTreadPrefix("Subnet discovery count: ${subnetScanStatus.devices.size},status: $subnetScanStatus")
		)
		// The state captured at construction must be Enabled. A Disabled state makes this cast
		// throw ClassCastException.
		return (discoveryState as DiscoveryState.Enabled).let { enabledState ->
			enabledState.discoverySourceCombiner.updateResults(
				subnetScanStatus.devices.toList()
			)
		}
	}
}
