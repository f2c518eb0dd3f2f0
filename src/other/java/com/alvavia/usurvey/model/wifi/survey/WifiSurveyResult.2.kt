/*
 * Wraps one survey result as a WifiNetwork that copies its fields and lists that result as its
 * only entry.
 */
package com.alvavia.usurvey.model.wifi.survey

fun WifiSurveyResult.toSite() = WifiNetwork(
    id,
    ssid,
    securityType,
    lastRssi,
    bestRssi,
    rssiHystory,
    lastSignalLevelPercentage,
    bestSignalStrengthPercentage,
    bssid,
    linked,
    lastSeenTimestamp,
    listOf(this)
)
