/*
 * Writes an access-point device into the holder's apResult, so a later call on the same holder
 * replaces the earlier device.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.ap.ApDiscovery
import com.alvavia.usurvey.model.discovery.combiner.DiscoverySourceCombinerImpl.ResultsHolder

private object ApResultSetter : ((ResultsHolder, ApDiscovery.Device) -> Unit) {
    override fun invoke(reducer: ResultsHolder, result: ApDiscovery.Device) { reducer.apResult = result }
}
