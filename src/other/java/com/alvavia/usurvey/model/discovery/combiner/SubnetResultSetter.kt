/*
 * Stores a subnet scanner device into the results holder's subnetResult field, replacing any
 * earlier value.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.subnet.SubnetScanner

import kotlin.Unit

internal object SubnetResultSetter : ((DiscoverySourceCombinerImpl.ResultsHolder, SubnetScanner.Device) -> Unit) {
    override fun invoke(holder: DiscoverySourceCombinerImpl.ResultsHolder, it: SubnetScanner.Device) {
        holder.subnetResult = it
    }
}
