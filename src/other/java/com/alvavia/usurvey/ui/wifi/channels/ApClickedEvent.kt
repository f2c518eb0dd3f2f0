/*
 * UI event that carries one WifiSurveyResult as its access point payload.
 */
package com.alvavia.usurvey.ui.wifi.channels

import com.alvavia.usurvey.model.signal.wifi.survey.WifiSurveyResult
import org.telnebex.view.model.UiEvent

data class ApClickedEvent(
    val ap: WifiSurveyResult
) : UiEvent
