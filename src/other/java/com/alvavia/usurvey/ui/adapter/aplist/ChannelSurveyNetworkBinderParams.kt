/*
 * Holds everything one network row needs: the network, its palette, selected and expanded flags,
 * and its shown index.
 */
package com.alvavia.usurvey.ui.adapter.aplist

import com.alvavia.usurvey.model.signal.wifi.survey.WifiNetwork
import com.alvavia.usurvey.utility.randomcolor.ColorPalette

data class ChannelSurveyNetworkBinderParams(
    val network: WifiNetwork,
    val colorPalette: ColorPalette,
    val selected: Boolean,
    val expanded: Boolean,
    val index: Int
)
