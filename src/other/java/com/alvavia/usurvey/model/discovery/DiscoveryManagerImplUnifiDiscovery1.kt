/*
 * For an enabled state, scans for Unifi devices and merges every emitted device list into the
 * state's combiner, completing after the scan and updates do. A disabled state returns an already
 * completed completable.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal object DiscoveryManagerImplUnifiDiscovery1 : Function<DiscoveryState, CompletableSource> {
	override fun apply(discoveryState: DiscoveryState): CompletableSource =
		when (discoveryState) {
			is DiscoveryState.Enabled -> discoveryState
				.unifiDiscovery.scan()
				.flatMapCompletable(DiscoveryManagerImplUnifiDiscovery1_1(discoveryState))
			is DiscoveryState.Disabled -> Completable.complete()
		}
}
