/*
 * Maps each discovery state to a stream of subnet scan summaries. An enabled state joins the
 * scanner's status stream with the combiner's merged results. Once both have emitted, a fresh
 * summary comes out whenever either changes. A disabled state emits one fixed summary and
 * completes: no connection id, not running, zero progress, marked finished, and zero counts.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.DiscoveryManager.SubnetScanStatus
import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Observables

internal object DiscoveryManagerImplSubnetScanStatusObservable1 : Function<DiscoveryState, ObservableSource<out SubnetScanStatus>> {
	override fun apply(discoveryState: DiscoveryState): ObservableSource<out SubnetScanStatus> =
		when (discoveryState) {
			is DiscoveryState.Enabled -> Observables.combineLatest(
				discoveryState.subnetScanner.observeStatus(),
				discoveryState.discoverySourceCombiner.observeCombinedResults()
			).map(DiscoveryManagerImplSubnetScanStatusObservable1_1(discoveryState))
			is DiscoveryState.Disabled -> Observable.just(
				SubnetScanStatus(null, false, 0, true, 0, 0)
			)
		}
}
