package com.alvavia.discovery3.server.lan.net.wifi

/**
 * Carries the current Wi-Fi network to subscribers, with network set to null once that network is
 * lost.
 */
data class NetworkResponse(
    val network: TargetNetwork?
)
