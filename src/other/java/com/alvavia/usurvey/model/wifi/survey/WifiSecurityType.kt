package com.alvavia.usurvey.model.wifi.survey

/**
 * New constants change ordinal values for anything that stores or compares them.
 */
enum class WifiSecurityType {
    OPEN,    // network with no encryption
    WEP,
    WPA,     // Wi-Fi Protected Access
    WPA_PSK, // WPA Pre-Shared Key
    WPA_EAP, // WPA Enterprise
    WPA2,    // Wi-Fi Protected Access 2
    WPA2_PSK,// WPA2 Pre-Shared Key
    WPA2_EAP,// WPA2 Enterprise
}
