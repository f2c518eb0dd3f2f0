/*
 * Maps each Wi-Fi security type to a display string resource and a lock icon.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi

import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.wifi.WifiSecurityType

/**
 * One resource per constant; because the when is exhaustive, any new type needs an entry here.
 */
val WifiSecurityType.text: Text
    get() = when (this) {
        WifiSecurityType.OPEN -> R.string.security_type_open
        WifiSecurityType.WEP -> R.string.security_type_wep
        WifiSecurityType.WPA -> R.string.security_type_wpa
        WifiSecurityType.WPA_PSK -> R.string.security_type_wpa_psk
        WifiSecurityType.WPA_EAP -> R.string.security_type_wpa_eap
        WifiSecurityType.WPA2 -> R.string.security_type_wpa2
        WifiSecurityType.WPA2_PSK -> R.string.security_type_wpa2_psk
        WifiSecurityType.WPA2_EAP -> R.string.security_type_wpa2_eap
        WifiSecurityType.WPA3 -> R.string.security_type_wpa3
        WifiSecurityType.WPA3_SAE -> R.string.security_type_wpa3_sae
    }.let(Text::Resource)


/**
 * Only OPEN gets the unlocked icon; every other type, WEP included, shows the locked one.
 */
val WifiSecurityType.icon: Image
    get() = when (this) {
        WifiSecurityType.OPEN -> R.drawable.ic_locker_unlock_24
        else -> R.drawable.ic_locker_24
    }.let(Image::Res)
