/*
 * Puts a Ubnt device into the holder's ubntResult field and overwrites any earlier one. Its shape
 * matches the addToResult parameter of DiscoveryResultListCollector.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.combiner.DiscoverySourceCombinerImpl.ResultsHolder
import com.alvavia.usurvey.model.discovery.ubnt.UbntDiscovery

internal object UbntResultSetter : Function2<ResultsHolder, UbntDiscovery.Device, Unit> {

    override operator fun invoke(holder: ResultsHolder, device: UbntDiscovery.Device) {
        holder.ubntResult = device
    }

}
