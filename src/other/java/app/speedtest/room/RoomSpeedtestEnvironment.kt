/*
 * Stores the network conditions of a speedtest result as plain strings and numbers, keeping the
 * Wi-Fi and connection types as string ids. The secondary constructor turns typed values into ids
 * through the mapper objects, and the getter methods turn them back, so each mapper's toId and
 * reverse function must stay paired for a value to survive the round trip. A null typed value is
 * stored as a null id.
 */
package app.speedtest.room

import mapping.ChannelWidthMapper
import mapping.ConnectionTypeMapper
import mapping.WifiBandMapper
import mapping.WifiModeMapper
import network.ConnectionType
import wifi.ChannelWidth
import wifi.WifiBand
import wifi.WifiMode

data class RoomSpeedtestEnvironment(

    val resultId: Long,

    val connectionTypeId: String?,

    val ssid: String?,

    val topology: String?,

    val apName: String?,

    val wifiModeId: String?,

    val signal: Int?,

    val signalAp: Int?,

    val bandId: String?,

    val channel: Int?,

    val channelWidthId: String?,

    val rateDownload: Int?,

    val rateUpload: Int?,

    val wifiExperience: Float?,

    val dnsServers: List<String>?,
) {
    /**
     * Each typed argument becomes an id only when it is non-null; every other field passes through
     * unchanged.
     */
    constructor(
        resultId: Long,
        connectionType: ConnectionType?,
        ssid: String?,
        topology: String?,
        apName: String?,
        wifiMode: WifiMode?,
        signal: Int?,
        signalAp: Int?,
        band: WifiBand?,
        channel: Int?,
        channelWidth: ChannelWidth?,
        rateDownload: Int?,
        rateUpload: Int?,
        wifiExperience: Float?,
        dnsServers: List<String>?,
    ) : this(
        resultId = resultId,
        connectionTypeId = connectionType?.let { ConnectionTypeMapper.toId(it) },
        ssid = ssid,
        topology = topology,
        apName = apName,
        wifiModeId = wifiMode?.let { WifiModeMapper.toId(it) },
        signal = signal,
        signalAp = signalAp,
        bandId = band?.let { WifiBandMapper.toId(it) },
        channel = channel,
        channelWidthId = channelWidth?.let { ChannelWidthMapper.toId(it) },
        rateDownload = rateDownload,
        rateUpload = rateUpload,
        wifiExperience = wifiExperience,
        dnsServers = dnsServers,
    )

    // The stored id is passed on even when it is null; the mapper decides what that means.
    fun getConnectionType(): ConnectionType? {
        return ConnectionTypeMapper.toConnectionType(connectionTypeId)
    }

    /**
     * Unlike getConnectionType, a null id returns null here without calling the mapper; the band
     * and channel width getters work the same way.
     */
    fun getWifiMode(): WifiMode? {
        return wifiModeId?.let { WifiModeMapper.toWifiMode(it) }
    }

    fun getBand(): WifiBand? {
        return bandId?.let { WifiBandMapper.toWifiBand(it) }
    }

    fun getChannelWidth(): ChannelWidth? {
        return channelWidthId?.let { ChannelWidthMapper.toChannelWidth(it) }
    }

    companion object
}
