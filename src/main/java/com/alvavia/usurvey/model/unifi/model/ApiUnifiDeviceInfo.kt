package com.alvavia.usurvey.model.unifi.model

/**
 * What the controller knows of this device's Wi-Fi link; topology runs from its access point to the
 * gateway.
 */
data class ApiUnifiDeviceInfo(
        val wifiBand: String?,
        val radioProtocol: String?,
        val channel: Int?,
        val channelWidth: Int?,
        val signal: Int?,
        val rateDownloadKbps: Long?,
        val rateUploadKbps: Long?,
        val wifiExperience: Int?,
        val statistics: List<Statistics>?,
        val topology: List<TopologyItem>?
) {

    data class TopologyItem(
            val ip: String?,
            val name: String?,
            val clientsCount: Int?,
            val wifiExperience: Int?,
            val iconDevice: Int?,
            val hasWirelessUplinkConnection: Boolean?
    )

    data class Statistics(
            val timestamp: Long?,
            val wifiExperience: Float?
    )
}
