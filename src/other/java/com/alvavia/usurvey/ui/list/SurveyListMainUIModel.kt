/*
 * Carries the list screen's UI mode and Bluetooth availability, both nullable.
 */
package com.alvavia.usurvey.ui.list

import com.alvavia.usurvey.model.ui.SurveyListUIMode

data class SurveyListMainUIModel(
        val uiMode: SurveyListUIMode?,
        val bluetoothAvailable: Boolean?
)
