/*
 * Stores a gateway device in the holder's gatewayResult field and replaces any earlier value. Its
 * shape matches the addToResult parameter of DiscoveryResultListCollector.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.combiner.DiscoverySourceCombinerImpl.ResultsHolder
import com.alvavia.usurvey.model.discovery.gateway.GatewayDiscovery

internal object GatewayResultSetter : Function2<ResultsHolder, GatewayDiscovery.Device, Unit> {

    override operator fun invoke(holder: ResultsHolder, device: GatewayDiscovery.Device) {
        holder.gatewayResult = device
    }

}
