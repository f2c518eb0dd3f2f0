/*
 * UI event carrying the access point result that the user clicked.
 */
package com.alvavia.usurvey.ui.channels

import com.alvavia.usurvey.model.wifi.survey.WifiSurveyResult

import org.telnebex.view.model.UiEvent

data class ApClickedEvent(val ap: WifiSurveyResult) : UiEvent
