/*
 * Holds one complete snapshot of the speed test board's screen state. Each of four sources (Wi-Fi,
 * network connection, stored speed test results, public IP info) gets a loading flag, a nullable
 * value and a nullable error. Four ping targets each get a nullable success flag and a nullable
 * latency.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.model.db.speedtest.SpeedTestResultPersistent
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.publicip.PublicIPInfo
import com.alvavia.usurvey.model.wifi.connection.WifiConnectionState

/**
 * As a data class, a new state is made with copy(), changing only the affected fields, and equals
 * compares states field by field.
 */
data class SpeedTestBoardUIModel(
        val showingMoreNetworkInfo: Boolean,

        val wifiConnectionLoading: Boolean,
        val wifiConnection: WifiConnectionState?,
        val WifiConnectionError: Throwable?,

        val networkConnectionLoading: Boolean,
        val networkConnection: NetworkConnection?,
        val networkConnectionError: Throwable?,

        val speedTestResultsLoading: Boolean,
        val speedTestResults: List<SpeedTestResultPersistent>?,
        val speedTestResultsError: Throwable?,

        val publicIPInfoLoading: Boolean,
        val publicIPInfo: PublicIPInfo?,
        val publicIPInfoError: Throwable?,

        val pingGoogleSuccess: Boolean?,
        val pingGoogleLastency: Int?,
        val pingFacebookSuccess: Boolean?,
        val pingFacebookLatency: Int?,
        val pingTwitterSuccess: Boolean?,
        val pingTwitterLatency: Int?,
        val pingGatewaySuccess: Boolean?,
        val pingGatewayLatency: Int?)
