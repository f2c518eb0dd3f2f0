/*
 * Puts a Mikrotik device into the holder's mikrotikResult field, overwriting any device stored
 * there before. Its shape matches the addToResult parameter of DiscoveryResultListCollector.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.combiner.DiscoverySourceCombinerImpl.ResultsHolder
import com.alvavia.usurvey.model.discovery.mikrotik.MikrotikDiscovery

internal object MikrotikResultSetter : Function2<ResultsHolder, MikrotikDiscovery.Device, Unit> {

    override operator fun invoke(holder: ResultsHolder, device: MikrotikDiscovery.Device) {
        holder.mikrotikResult = device
    }

}
