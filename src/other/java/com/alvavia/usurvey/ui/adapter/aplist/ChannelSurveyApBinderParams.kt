/*
 * Carries one AP, the palette for its color indicator, and its selection flag into
 * ChannelSurveyApBinder.
 */
package com.alvavia.usurvey.ui.adapter.aplist

import com.alvavia.usurvey.model.signal.wifi.survey.WifiSurveyResult
import com.alvavia.usurvey.utility.randomcolor.ColorPalette

data class ChannelSurveyApBinderParams(
        val ap: WifiSurveyResult,
        val colorPalette: ColorPalette,
        val isSelected: Boolean
)
