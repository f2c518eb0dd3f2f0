package com.alvavia.usurvey.model.discovery.speedtest.tcp

import com.alvavia.usurvey.model.discovery.DiscoveredDevice
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.wifi.WifiExperience
import io.reactivex.Observable

/**
 * Devices that run the app-to-app (TCP) speed test server.
 */
interface UbntTcpSpeedtestDiscovery {

    fun scan(): Observable<List<Device>>

    data class Device(
        override val ipAddressString: String,
        val name: String?,
        val model: String?,
        val wifiExperience: WifiExperience?
    ) : DiscoveredDevice {
        override val lastSeen: Long = System.currentTimeMillis()
        override val discoveryType: DiscoveryManager.DiscoveryType = DiscoveryManager.DiscoveryType.UBNT_TCP_SPEEDTEST
    }
}
