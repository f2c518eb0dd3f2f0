/*
 * Picks the result stream for a discovery state: enabled states expose the combiner's combined
 * results, disabled states emit one empty list.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState
import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState.Disabled
import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState.Enabled
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object DiscoveryResultsSource : Function<DiscoveryState, ObservableSource<out List<DiscoveryResult>>> {
    /**
     * Disabled yields a single empty list and then completes, so subscribers still receive a value
     * rather than nothing.
     */
    override fun apply(discoveryState: DiscoveryState): ObservableSource<out List<DiscoveryResult>> = when (discoveryState) {
        is Enabled -> discoveryState.discoverySourceCombiner.observeCombinedResults()
        is Disabled -> Observable.just(emptyList())
    }
}
