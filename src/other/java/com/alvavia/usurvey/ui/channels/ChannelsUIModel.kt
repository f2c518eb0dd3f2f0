/*
 * Immutable snapshot of the channels screen: the loading flag, the frequency mode, the scanned
 * networks, the selected network ids, the chosen access point, 5 GHz support and any error.
 */
package com.alvavia.usurvey.ui.channels

import com.alvavia.usurvey.model.ui.ChannelsUIMode
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyResult

data class ChannelsUIModel(
        val loading: Boolean,
        val mode: ChannelsUIMode,
        val scanResults: List<WifiNetwork>,
        val selectedNetworkIds: List<Long>,
        val selectedAp: WifiSurveyResult?,
        val is5GhzSupported: Boolean?,
        val error: Throwable?)
