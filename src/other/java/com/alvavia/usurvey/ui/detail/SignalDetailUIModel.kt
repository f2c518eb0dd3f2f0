/*
 * Holds one immutable snapshot of the detail screen's state for a single site. Being a data class,
 * it gets value equality and copy, so a changed state is built by copying with new field values
 * rather than by mutating one.
 */
package com.alvavia.usurvey.ui.detail

import com.alvavia.usurvey.datamodel.SignalStrength
import com.alvavia.usurvey.model.wifi.connection.WifiConnectionState
import com.alvavia.usurvey.model.wifi.survey.WifiSecurityType
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyResult

/**
 * The current rssi and signalLevelPercentage are nullable, but lastRssi, bestRssi and their
 * percentage pairs are not. Those fields therefore hold a number even when no current reading
 * exists.
 */
data class SignalDetailUIModel(
        val mode: SignalDetailMode,
        val loading: Boolean,
        val id: Long,
        val name: String?,
        val ssid: String?,
        val securityType: WifiSecurityType?,
        val available: Boolean,
        val rssi: Int?,
        val lastRssi: Int,
        val bestRssi: Int,
        val rssiHystory: List<Int>,
        val signalLevelPercentage: Int?,
        val lastSignalLevelPercentage: Int,
        val bestSignalLevelPercentage: Int,
        val signalStrength: SignalStrength,
        val mac: String?,

        val linked: Boolean?,
        val lastSeenTimestamp: Long,
        val signals: List<WifiSurveyResult>,
        val singleResultSite: Boolean?,
        val vendor: String?,
        val beeperOn: Boolean,
        val linkedWifiNetworkStatus: WifiConnectionState?,
        val error: Throwable?
)
