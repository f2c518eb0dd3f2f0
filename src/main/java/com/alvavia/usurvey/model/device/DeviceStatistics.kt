/*
 * Defines the device statistics models: Manager exposes three RxJava Flowable streams, and the
 * nested data classes are the values those streams emit. Every field is nullable except those of
 * Record, so consumers must handle partly known data.
 */
package com.alvavia.usurvey.model.device

import com.alvavia.usurvey.common.LinkSpeed
import com.alvavia.usurvey.wifi.IeeeMode
import com.alvavia.usurvey.wifi.WifiBand
import com.alvavia.usurvey.wifi.WifiChannelWidth
import com.alvavia.usurvey.wifi.WifiSignalStrength
import io.reactivex.Flowable

object DeviceStatistics {
    /**
     * Each property is a Flowable, so subscribers receive a stream of values rather than a single
     * one.
     */
    interface Manager {
        val wireless: Flowable<Wifi>
        val system: Flowable<System>
        val wifiExperience: Flowable<WifiExperience>
    }

    data class Wifi(
            val apName: String?,
            val ssid: String?,
            val signal: WifiSignalStrength?,
            val signalAp: WifiSignalStrength?,
            val channel: Int?,
            val channelWidth: WifiChannelWidth?,
            val ieeeMode: IeeeMode?,
            val band: WifiBand?,
            val rate: LinkSpeed?,
            val rateCapability: LinkSpeed?
    )

    data class System(
            val name: String?,
            val model: String?,
            val vendor: String?,
            val ubntProductId: String?
    )

    data class WifiExperience(
            val current: com.alvavia.usurvey.wifi.WifiExperience?,
            val history: List<Record>?
    ) {
        data class Record(
                val timestamp: Long,
                val value: Float
        )
    }
}
