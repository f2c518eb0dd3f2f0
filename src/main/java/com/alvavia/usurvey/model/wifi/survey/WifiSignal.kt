/*
 * One surveyed access point, passed between Android components as a Parcelable. writeToParcel and
 * CREATOR must handle the fields in the same order and with the same encoding: enums as their
 * names, the BSSID as colon-separated text, the strength as dBm, and the vendor as two strings.
 * The id and network id are worked out from the BSSID and SSID.
 */
package com.alvavia.usurvey.model.wifi.survey

import android.os.Parcel
import android.os.Parcelable
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.vendor.Vendor
import com.alvavia.usurvey.wifi.IeeeMode
import com.alvavia.usurvey.wifi.WifiBand
import com.alvavia.usurvey.wifi.WifiChannelWidth
import com.alvavia.usurvey.wifi.WifiNetworkID
import com.alvavia.usurvey.wifi.WifiSecurityType
import com.alvavia.usurvey.wifi.WifiSignalID
import com.alvavia.usurvey.wifi.WifiSignalStrength

/**
 * One access point of a survey. Access points that share a non-blank SSID and the security type
 * belong to one network; one without an SSID is a network of its own.
 */
data class WifiSignal(
        val ssid: String?,
        val bssid: HwAddress,
        val ieeeMode: IeeeMode?,
        val channelWidth: WifiChannelWidth,
        val channel: Int,
        val frequency: Int,
        val band: WifiBand,
        val centerFrequency: Int,
        val signalStrength: WifiSignalStrength,
        val operatorFriendlyName: String?,
        val venueName: String?,
        val securityType: WifiSecurityType,
        val vendor: Vendor?,
        val wifiRTTSupport: Boolean?,
        val lastSeenAt: Long,
        val linked: Boolean
) : Parcelable {

    /**
     * Built from the BSSID's text, so two signals with the same BSSID share an id.
     */
    val id: WifiSignalID get() = WifiSignalID(bssid.toString())

    val networkId: WifiNetworkID
        get() = ssid?.takeIf { it.isNotBlank() }?.let { WifiNetworkID(it, securityType) } ?: WifiNetworkID(bssid, securityType)

    val available: Boolean get() = signalStrength !is WifiSignalStrength.Unavailable

    val strength: WifiSignalStrength get() = signalStrength

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ssid)
        dest.writeString(bssid.format(":"))
        dest.writeString(ieeeMode?.name)
        dest.writeString(channelWidth.name)
        dest.writeInt(channel)
        dest.writeInt(frequency)
        dest.writeString(band.name)
        dest.writeInt(centerFrequency)
        // Only the dBm value is written; createFromParcel rebuilds the strength with fromDbm.
        dest.writeInt(signalStrength.dbm)
        dest.writeString(operatorFriendlyName)
        dest.writeString(venueName)
        dest.writeString(securityType.name)
        // The vendor is written as two strings: first the Record name for a recognised vendor, or
        // null for any other, then the display name, or null when there is no vendor.
        dest.writeString((vendor as? Vendor.Recognized)?.record?.name)
        dest.writeString(vendor?.name)
        // writeValue can carry null, so an unknown RTT flag stays distinct from false.
        dest.writeValue(wifiRTTSupport)
        dest.writeLong(lastSeenAt)
        // Written as 1 or 0; reading treats only 1 as true.
        dest.writeInt(if (linked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WifiSignal> = object : Parcelable.Creator<WifiSignal> {
            // Reads in the same order that writeToParcel writes. Moving a field on one side only
            // would shift every later read.
            override fun createFromParcel(source: Parcel) = WifiSignal(
                    ssid = source.readString(),
                    bssid = HwAddress.parse(source.readString())!!,
                    ieeeMode = source.readString()?.let { IeeeMode.valueOf(it) },
                    channelWidth = WifiChannelWidth.valueOf(source.readString()!!),
                    channel = source.readInt(),
                    frequency = source.readInt(),
                    band = WifiBand.valueOf(source.readString()!!),
                    centerFrequency = source.readInt(),
                    signalStrength = WifiSignalStrength.fromDbm(source.readInt()),
                    operatorFriendlyName = source.readString(),
                    venueName = source.readString(),
                    securityType = WifiSecurityType.valueOf(source.readString()!!),
                    vendor = source.readString().let { record -> source.readString()?.let { name -> record?.let { Vendor.Recognized(Vendor.Record.valueOf(it)) } ?: Vendor.Unknown(name) } },
                    wifiRTTSupport = source.readValue(Boolean::class.java.classLoader) as Boolean?,
                    lastSeenAt = source.readLong(),
                    linked = source.readInt() == 1
            )

            override fun newArray(size: Int): Array<WifiSignal?> = arrayOfNulls(size)
        }
    }
}
