/*
 * Wraps a clicked WifiNetwork as a UiEvent with value-based equality.
 */
package com.alvavia.usurvey.ui.home

import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import org.telnebex.view.model.UiEvent

data class WifiNetworkClickedEvent(
        val wifiNetwork: WifiNetwork
) : UiEvent
