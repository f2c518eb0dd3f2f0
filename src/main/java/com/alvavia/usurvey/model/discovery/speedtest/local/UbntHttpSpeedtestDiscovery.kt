/*
 * Declares how hosts on the local network that pass an HTTP speedtest availability check are
 * found: Params supplies the combiner whose results feed the scan, Device records one such IP, and
 * scan() streams them.
 */
package com.alvavia.usurvey.model.discovery.speedtest.local

import com.alvavia.usurvey.model.discovery.DiscoveredDevice
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.discovery.combiner.DiscoverySourceCombiner
import io.reactivex.Observable

interface UbntHttpSpeedtestDiscovery {

    class Params(
        val combiner: DiscoverySourceCombiner
    )

    data class Device(
        override val ipAddressString: String
    ) : DiscoveredDevice {
        /**
         * Set when the object is built and not part of equals, so two Devices with the same IP
         * compare equal whatever their lastSeen.
         */
        override val lastSeen: Long = System.currentTimeMillis()
        override val discoveryType: DiscoveryManager.DiscoveryType = DiscoveryManager.DiscoveryType.UBNT_HTTP_SPEEDTEST
    }

    fun scan(): Observable<List<Device>>

}
