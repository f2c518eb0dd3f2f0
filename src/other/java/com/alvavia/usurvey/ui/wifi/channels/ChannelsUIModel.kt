/*
 * Holds an immutable snapshot of the channels screen state: loading flag, chart mode, networks,
 * selected ids and access point, 5 GHz support and error.
 */
package com.alvavia.usurvey.ui.wifi.channels

import com.alvavia.usurvey.model.signal.wifi.survey.WifiNetwork
import com.alvavia.usurvey.model.signal.wifi.survey.WifiSurveyResult
import com.alvavia.usurvey.model.ui.state.ChannelsState

data class ChannelsUIModel(
    val loading: Boolean,
    val mode: ChannelsState.ChartType?,
    val scanResults: List<WifiNetwork>,
    val selectedNetworkIds: List<Long>,
    val selectedAp: WifiSurveyResult?,
    val is5GhzSupported: Boolean?,
    val error: Throwable?

)
