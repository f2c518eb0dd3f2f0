/*
 * Holds the Wi-Fi survey list settings: whether linked entries go first, and which of three keys
 * sorts the list.
 */
package com.alvavia.usurvey.model.ui

internal data class SurveyListWifiUIState(
        val showLinkedOnTop: Boolean,
        val sortType: SurveyListWifiSortType
) {

    internal enum class SurveyListWifiSortType { SSID, SignalLevel, Security }

}
