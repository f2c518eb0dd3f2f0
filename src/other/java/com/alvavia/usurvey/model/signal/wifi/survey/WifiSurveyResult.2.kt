/*
 * Converts one Wi-Fi survey result into a WifiNetwork that copies its fields and holds that result
 * as its only entry in results.
 */
package com.alvavia.usurvey.model.signal.wifi.survey

internal fun WifiSurveyResult.toSite() = WifiNetwork(
        id = id,
        ssid = ssid,
        securityType = securityType,
        lestSignal = lestSignal,
        bestSignal = bestSignal,
        rssiHystory = rssiHystory,
        linked = linked,
        lastSeenTimestamp = lastSeenTimestamp,
        hwAddress = hwAddress,
        results = listOf(this)
)
