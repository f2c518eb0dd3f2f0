/*
 * Writes a Upnp device into the holder's upnpResult, so a later call on the same holder replaces
 * the earlier one.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.combiner.DiscoverySourceCombinerImpl.ResultsHolder
import com.alvavia.usurvey.model.discovery.upnp.Upnp

private object UpnpResultSetter : ((ResultsHolder, Upnp.Device) -> Unit) {
    override fun invoke(reducer: ResultsHolder, result: Upnp.Device) { reducer.upnpResult = result }
}
