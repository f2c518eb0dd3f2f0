/*
 * Writes a UnifiDiscovery device into the holder's unifiResult, so a later call on the same holder
 * replaces the device stored before.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.combiner.DiscoverySourceCombinerImpl.ResultsHolder
import com.alvavia.usurvey.model.discovery.unifi.UnifiDiscovery

private object UnifiResultSetter : ((ResultsHolder, UnifiDiscovery.Device) -> Unit) {
    override fun invoke(reducer: ResultsHolder, result: UnifiDiscovery.Device) { reducer.unifiResult = result }
}
