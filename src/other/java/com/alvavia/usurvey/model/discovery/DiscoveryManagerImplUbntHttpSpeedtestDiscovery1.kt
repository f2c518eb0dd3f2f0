/*
 * When the state is enabled, runs the Ubnt HTTP speedtest discovery scan and passes each device
 * list it emits to the state's combiner. The returned completable ends after the scan and all
 * updates have completed. When disabled, it completes immediately.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal object DiscoveryManagerImplUbntHttpSpeedtestDiscovery1 : Function<DiscoveryState, CompletableSource> {
	override fun apply(discoveryState: DiscoveryState): CompletableSource =
		when (discoveryState) {
			is DiscoveryState.Enabled -> {
				discoveryState
					.ubntHttpSpeedtestDiscovery.scan()
					.flatMapCompletable(DiscoveryManagerImplUbntHttpSpeedtestDiscovery1_1(discoveryState))
			}
			is DiscoveryState.Disabled -> Completable.complete()
		}
}
