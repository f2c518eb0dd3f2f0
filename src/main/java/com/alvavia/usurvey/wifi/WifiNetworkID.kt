/*
 * Identifies a Wi-Fi network by one string and can be passed through an Android Parcel.
 */
package com.alvavia.usurvey.wifi

import android.os.Parcel
import android.os.Parcelable
import com.alvavia.usurvey.common.Identity
import com.alvavia.usurvey.mac.HwAddress

data class WifiNetworkID(val id: String) : Identity, Parcelable {

    /**
     * Both constructors join a name or address to the security type's name with a hyphen; for
     * example, SSID "Home" with WPA2_PSK gives "Home-WPA2_PSK".
     */
    constructor(ssid: String, securityType: WifiSecurityType): this(ssid + "-" + securityType)
    constructor(bssid: HwAddress, securityType: WifiSecurityType): this(bssid.toString() + "-" + securityType)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(id)

    companion object CREATOR : Parcelable.Creator<WifiNetworkID> {
        // Reads back the single string written by writeToParcel; !! throws if it is null.
        override fun createFromParcel(source: Parcel): WifiNetworkID = WifiNetworkID(source.readString()!!)

        override fun newArray(size: Int): Array<WifiNetworkID?> = arrayOfNulls(size)
    }
}
