/*
 * Names Wi-Fi security types; declaration order sets how COMPARATOR_SECURITY sorts.
 */
package com.alvavia.usurvey.model.signal.wifi.survey

enum class WifiSecurityType {
    OPEN,
    WEP,
    WPA,
    WPA_PSK,
    WPA_EAP,
    WPA2,
    WPA2_PSK,
    WPA2_EAP;
}
