/*
 * Records a UbntTcpSpeedtestDiscovery device in the holder's ubntTcpSpeedtestResult field. Each
 * call overwrites that field, so the holder keeps only the latest device passed in.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.combiner.DiscoverySourceCombinerImpl.ResultsHolder
import com.alvavia.usurvey.model.discovery.speedtest.tcp.UbntTcpSpeedtestDiscovery

private object UbntTcpSpeedtestResultSetter : ((ResultsHolder, UbntTcpSpeedtestDiscovery.Device) -> Unit) {
    override fun invoke(reducer: ResultsHolder, result: UbntTcpSpeedtestDiscovery.Device) {
        reducer.ubntTcpSpeedtestResult = result
    }
}
