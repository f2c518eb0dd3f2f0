/*
 * Presenter state for the list host; a null mode leaves its content unchanged.
 */
package com.alvavia.usurvey.ui.signal.list

import com.alvavia.usurvey.model.ui.state.SignalListState

data class SurveyListMainUIModel(
        val uiMode: SignalListState.Mode?,
        val bluetoothAvailable: Boolean?
)
