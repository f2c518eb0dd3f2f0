/*
 * Carries a server base URL and an optional token for network clients.
 */
package com.alvavia.usurvey.model.speedtest.network

open class SpeedTestNetworkClientParams(val baseUrl: String, val token: String?)
