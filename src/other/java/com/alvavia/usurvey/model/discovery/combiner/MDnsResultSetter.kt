/*
 * Puts an mDNS device into the holder's mdnsResult field and overwrites any value set earlier. Its
 * shape fits the collector's addToResult parameter.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.combiner.DiscoverySourceCombinerImpl.ResultsHolder
import com.alvavia.usurvey.model.discovery.mdns.MDns

internal object MDnsResultSetter : Function2<ResultsHolder, MDns.Device, Unit> {

    override operator fun invoke(holder: ResultsHolder, device: MDns.Device) {
        holder.mdnsResult = device
    }

}
