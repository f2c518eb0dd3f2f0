/*
 * Network connection kinds mapped to lowercase analytics ids. MOBILE is reported as "cellular",
 * and the other constants are reported under their own names.
 */
package com.alvavia.usurvey.analytics.model

internal enum class NetworkConnectionType {
    DISCONNECTED, MOBILE, WIFI, ETHERNET, VPN, UNKNOWN;

    internal companion object {
        internal val NetworkConnectionType.analyticsId: String
            get() = when (this) {
                MOBILE -> "cellular"
                WIFI -> "wifi"
                ETHERNET -> "ethernet"
                VPN -> "vpn"
                DISCONNECTED -> "disconnected"
                UNKNOWN -> "unknown"
            }
    }
}
