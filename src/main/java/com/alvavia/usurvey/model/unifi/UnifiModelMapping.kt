/*
 * Turns the raw fields of ApiUnifiDeviceInfo into the app's Wi-Fi types through extension
 * functions, which are usable only within UnifiModelMapping's scope. Missing or unrecognised
 * values give null.
 */
package com.alvavia.usurvey.model.unifi

import com.alvavia.usurvey.model.unifi.model.ApiUnifiDeviceInfo
import com.alvavia.usurvey.wifi.IeeeMode
import com.alvavia.usurvey.wifi.WifiBand
import com.alvavia.usurvey.wifi.WifiChannelWidth

import java.util.Locale

object UnifiModelMapping {

    fun ApiUnifiDeviceInfo.band(): WifiBand? {
        // "both" counts as 5 GHz, and any other value, including null, gives null.
        return when (wifiBand) {
            "both", "5g" -> WifiBand.GHZ_5
            "2g" -> WifiBand.GHZ_2_4
            "unknown" -> null
            else -> null
        }
    }

    fun ApiUnifiDeviceInfo.ieeeMode(): IeeeMode? {
        return radioProtocol?.let(::parseUnifiIeeeMode)
    }

    fun ApiUnifiDeviceInfo.channelWidth(): WifiChannelWidth? {
        return channelWidth?.let(WifiChannelWidth.Companion::fromValue)
    }

    fun ApiUnifiDeviceInfo.apName(): String? {
        // The last topology entry supplies the name, and a null or empty list gives null.
        return topology?.lastOrNull()?.name
    }

    // two-letter prefixes are checked before "a" so they are not shadowed by it
    fun parseUnifiIeeeMode(value: String): IeeeMode? = when {
        // Prefixes are matched case-insensitively, so "AX" gives AX while "an" gives A.
        value.lowercase(Locale.US).startsWith("ac") -> IeeeMode.AC
        value.lowercase(Locale.US).startsWith("ad") -> IeeeMode.AD
        value.lowercase(Locale.US).startsWith("ax") -> IeeeMode.AX
        value.lowercase(Locale.US).startsWith("a") -> IeeeMode.A
        value.lowercase(Locale.US).startsWith("b") -> IeeeMode.B
        value.lowercase(Locale.US).startsWith("g") -> IeeeMode.G
        value.lowercase(Locale.US).startsWith("n") -> IeeeMode.N
        value.lowercase(Locale.US).startsWith("y") -> IeeeMode.Y
        else -> null
    }
}
