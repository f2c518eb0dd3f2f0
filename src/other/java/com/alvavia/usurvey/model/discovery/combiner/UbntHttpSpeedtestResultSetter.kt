/*
 * Records a UbntHttpSpeedtestDiscovery device in the holder's ubntHttpSpeedtestResult field. Each
 * call overwrites that field, so the holder keeps only the latest device passed in.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.combiner.DiscoverySourceCombinerImpl.ResultsHolder
import com.alvavia.usurvey.model.discovery.speedtest.local.UbntHttpSpeedtestDiscovery

private object UbntHttpSpeedtestResultSetter : ((ResultsHolder, UbntHttpSpeedtestDiscovery.Device) -> Unit) {
    override fun invoke(reducer: ResultsHolder, result: UbntHttpSpeedtestDiscovery.Device) {
        reducer.ubntHttpSpeedtestResult = result
    }
}
