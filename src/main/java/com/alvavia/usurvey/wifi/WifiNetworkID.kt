package com.alvavia.usurvey.wifi

import android.os.Parcelable
import com.alvavia.usurvey.common.Identity
import com.alvavia.usurvey.mac.HwAddress
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WifiNetworkID(val id: String) : Identity, Parcelable {

    /**
     * Joins the name and the enum name with a hyphen, for example "Home-WPA2_PSK".
     */
    constructor(ssid: String, securityType: WifiSecurityType): this(ssid + "-" + securityType)
    constructor(bssid: HwAddress, securityType: WifiSecurityType): this(bssid.toString() + "-" + securityType)
}
