/*
 * Wraps this device's own entry in a one-element list and sends it to the combiner of an Enabled
 * state.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.myself.MyselfDiscovery
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class MyselfDeviceUpdater(private val discoveryState: DiscoveryManagerImpl.DiscoveryState) : Function<MyselfDiscovery.Device, CompletableSource> {

    /**
     * Requires an Enabled state, because any other state makes this cast throw ClassCastException.
     */
    override fun apply(myself: MyselfDiscovery.Device): CompletableSource = (discoveryState as DiscoveryManagerImpl.DiscoveryState.Enabled).discoverySourceCombiner.updateResults(listOf(myself))

}
