/*
 * Declares access-point discovery: scan emits lists of Device, each pairing a discovered IP
 * address with the Wi-Fi signals surveyed for its hardware.
 */
package com.alvavia.usurvey.model.discovery.ap

import com.alvavia.usurvey.model.discovery.DiscoveredDevice
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.discovery.combiner.DiscoverySourceCombiner
import com.alvavia.usurvey.model.wifi.survey.WifiSignal
import io.reactivex.Observable

interface ApDiscovery {

    fun scan(): Observable<List<Device>>

    class Params(
        val combiner: DiscoverySourceCombiner
    )

    data class Device(
        override val ipAddressString: String,
        val wifiSurveyResults: List<WifiSignal>
    ) : DiscoveredDevice {
        // Set once when the Device is built and never refreshed afterwards.
        override val lastSeen: Long = System.currentTimeMillis()
        override val discoveryType: DiscoveryManager.DiscoveryType = DiscoveryManager.DiscoveryType.AP
        // Drops null and blank SSIDs, then duplicates, so signals named "lab", "lab" and "" give
        // ["lab"].
        val ssid: List<String> get() = wifiSurveyResults.mapNotNull { signal -> signal.ssid.takeIf { !it.isNullOrBlank() } }.distinct()
    }
}
