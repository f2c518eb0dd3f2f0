/*
 * Immutable Wi-Fi snapshot produced by WifiConnectionManager. cidr is computed once at
 * construction from ip and mask through IPUtils, and is null when either one is missing.
 */
package com.alvavia.usurvey.model.wifi.connection

import com.alvavia.usurvey.utility.IPUtils

data class WifiConnectionState(
    val connected: Boolean,
    val ssid: String?,
    val bssid: String?,
    val hiddenSSID: Boolean?,
    val linkSpeedMbps: Int?,
    val ip: String?,
    @Deprecated("This returns null on some phones - use mas from NetworkConnection if necessary")
    val mask: String?,
    val gateway: String?,
    val dns: List<String>?,
    val mac: String?
) {
    val cidr: String? = if (ip != null && mask != null) IPUtils.cidr(ip, mask) else null
}
