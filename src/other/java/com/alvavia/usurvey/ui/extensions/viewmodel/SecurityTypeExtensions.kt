/*
 * Maps each WifiSecurityType to a string resource for its label and a drawable resource for its
 * icon.
 */
package com.alvavia.usurvey.ui.extensions.viewmodel

import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.signal.wifi.survey.WifiSecurityType

val WifiSecurityType.textResource: Int
    get() {
        // There is no else branch, so adding a security type stops compilation until it gets a
        // label.
        return when (this) {
            WifiSecurityType.OPEN -> R.string.security_type_open
            WifiSecurityType.WEP -> R.string.security_type_wep
            WifiSecurityType.WPA -> R.string.security_type_wpa
            WifiSecurityType.WPA_PSK -> R.string.security_type_wpa_psk
            WifiSecurityType.WPA_EAP -> R.string.security_type_wpa_eap
            WifiSecurityType.WPA2 -> R.string.security_type_wpa2
            WifiSecurityType.WPA2_PSK -> R.string.security_type_wpa2_psk
            WifiSecurityType.WPA2_EAP -> R.string.security_type_wpa2_eap
        }
    }

val WifiSecurityType.iconResource: Int
    get() {
        // Only OPEN gets the plain Wi-Fi icon; every other type, including any added later, falls
        // to the lock icon.
        return when (this) {
            WifiSecurityType.OPEN -> R.drawable.ic_signal_wifi_4_bar_black_24dp
            else -> R.drawable.ic_signal_wifi_4_bar_lock_black_24dp
        }
    }
