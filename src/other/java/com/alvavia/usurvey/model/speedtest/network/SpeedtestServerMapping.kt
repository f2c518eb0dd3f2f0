/*
 * Converts a server entry from the API directory into the local database record.
 */
package com.alvavia.usurvey.model.speedtest.network

import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServer
import com.alvavia.usurvey.model.speedtest.network.directory.ApiSpeedtestServer

/**
 * The url fills both serverId and apiUrl. createdDateTimestamp is the time of conversion in epoch
 * milliseconds, so it changes on each call.
 */
fun ApiSpeedtestServer.toLocalServer() = SpeedtestServer(
    serverId = this.url,
    city = this.city,
    country = country,
    countryCode = countryCode,
    geolocationLat = latitude,
    geolocationLng = longitude,
    provider = provider,
    providerUrl = providerUrl,
    downloadSpeedMbps = speedMbps,
    apiUrl = this.url,
    createdDateTimestamp = System.currentTimeMillis()
)
