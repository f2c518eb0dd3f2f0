/*
 * Immutable description of a speed test server's location, provider, speed and URL. Equality and
 * hashing use the URL alone.
 */
package com.alvavia.usurvey.model.speedtest.network.directory

class SpeedtestServer(
    val city: String,
    val country: String,
    val countryCode: String,
    val latitude: Double,
    val longitude: Double,
    val provider: String,
    val providerUrl: String?,
    val speedMbps: Int,
    val url: String
) {
    /**
     * Two servers with the same url are equal even if every other field differs.
     */
    override fun equals(other: Any?): Boolean {
        return other is SpeedtestServer && other.url == this.url
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    /**
     * Leaves out providerUrl, speedMbps and countryCode.
     */
    override fun toString(): String = "SPEEDTEST SERVER $url by $provider in $city($country)" +
            " - lat: $latitude, lon: $longitude"


}
