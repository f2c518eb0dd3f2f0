/*
 * Holds the Wi-Fi survey list screen state and works out from it whether the loading indicator
 * shows.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import com.alvavia.usurvey.model.ui.state.SignalListState
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork

data class SurveyListWifiUIModel(
    val scanResults: List<WifiNetwork>?,                            // null == loading data
    val wifiEnabled: Boolean?,
    val locationProviderEnabled: Boolean?,
    val considerSystemSettingsDebugTimeout: Boolean,
    val noContentTimerTimeout: Boolean,
    val sortType: SignalListState.WifiSignalsSortType,
    val isLinkedOnTopEnabled: Boolean,
    val error: Throwable?
) {
    val isShowingLoadingProgress: Boolean
        get() {
            // && binds tighter than ||. For example, an empty list, timer not expired and no error
            // gives true. After the timer expires it gives false, unless both settings flags are
            // still null.
            return (scanResults == null || (scanResults.isEmpty() && !noContentTimerTimeout)) && error == null
                    || wifiEnabled == null && locationProviderEnabled == null
        }
}
