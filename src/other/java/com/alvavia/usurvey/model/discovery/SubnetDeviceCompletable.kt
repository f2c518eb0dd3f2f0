/*
 * Pushes one subnet-scan device into an enabled state's combiner as a single-element list and
 * returns the update Completable.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState
import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState.Enabled
import com.alvavia.usurvey.model.discovery.subnet.SubnetScanner

import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class SubnetDeviceCompletable(private val discoveryState: DiscoveryState) :
    Function<SubnetScanner.Device, CompletableSource> {
    override fun apply(it: SubnetScanner.Device): CompletableSource {
        // The state must be Enabled; a Disabled state throws ClassCastException here.
        return (discoveryState as Enabled)
            .discoverySourceCombiner
            .updateResults(listOf(it))
    }
}
