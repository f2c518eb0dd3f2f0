package com.alvavia.usurvey.model.discovery.speedtest.tcp

import com.alvavia.usurvey.model.speedtest.a2a.discovery.App2AppSpeedtestDiscovery
import io.reactivex.Observable

class UbntTcpSpeedtestDiscoveryImpl(
    private val app2AppSpeedtestDiscovery: App2AppSpeedtestDiscovery
) : UbntTcpSpeedtestDiscovery {

    override fun scan(): Observable<List<UbntTcpSpeedtestDiscovery.Device>> = app2AppSpeedtestDiscovery.discover()
        .map { endpoints ->
            endpoints.map { UbntTcpSpeedtestDiscovery.Device(it.host, it.name, it.model, it.wifiExperience) }
        }
        .toObservable()
}
