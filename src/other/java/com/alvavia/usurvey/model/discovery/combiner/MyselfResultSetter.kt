/*
 * Stores a myself discovery device into the results holder's myselfResult field, replacing any
 * earlier value.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.myself.MyselfDiscovery

import kotlin.Unit

internal object MyselfResultSetter : ((DiscoverySourceCombinerImpl.ResultsHolder, MyselfDiscovery.Device) -> Unit) {
    override fun invoke(holder: DiscoverySourceCombinerImpl.ResultsHolder, it: MyselfDiscovery.Device) {
        holder.myselfResult = it
    }
}
