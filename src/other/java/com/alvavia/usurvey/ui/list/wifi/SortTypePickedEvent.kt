/*
 * UI event carrying the chosen sort type, a type nested in the Wi-Fi list state.
 */
package com.alvavia.usurvey.ui.list.wifi

import com.alvavia.usurvey.model.ui.SurveyListWifiUIState
import org.telnebex.view.model.UiEvent

data class SortTypePickedEvent(val sortType: SurveyListWifiUIState.SurveyListWifiSortType) : UiEvent
