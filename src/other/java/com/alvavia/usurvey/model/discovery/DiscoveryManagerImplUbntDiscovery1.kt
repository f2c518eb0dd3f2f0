/*
 * For an enabled state, runs the Ubnt discovery scan and feeds each device list it emits into the
 * state's combiner. It completes once the scan and every update have finished. A disabled state
 * completes at once without scanning.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal object DiscoveryManagerImplUbntDiscovery1 : Function<DiscoveryState, CompletableSource> {
	override fun apply(discoveryState: DiscoveryState): CompletableSource =
		when (discoveryState) {
			is DiscoveryState.Enabled -> {
				discoveryState
					.ubntDiscoveryScanner.scan()
					.flatMapCompletable(DiscoveryManagerImplUbntDiscovery1_1(discoveryState))
			}
			is DiscoveryState.Disabled -> Completable.complete()
		}
}
