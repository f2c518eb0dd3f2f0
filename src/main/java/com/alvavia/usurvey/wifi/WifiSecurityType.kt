/*
 * Lists the Wi-Fi security schemes, from open to WPA3.
 */
package com.alvavia.usurvey.wifi

enum class WifiSecurityType {
    OPEN,
    WEP,
    WPA,
    WPA_PSK,
    WPA_EAP,
    WPA2,
    WPA2_PSK,
    WPA2_EAP,
    WPA3,
    WPA3_SAE,
}
