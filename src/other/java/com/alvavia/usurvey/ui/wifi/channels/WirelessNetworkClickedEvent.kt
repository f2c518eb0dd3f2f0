/*
 * Wraps one WifiNetwork as a UiEvent value, compared by that network.
 */
package com.alvavia.usurvey.ui.wifi.channels

import com.alvavia.usurvey.model.signal.wifi.survey.WifiNetwork
import org.telnebex.view.model.UiEvent

data class WirelessNetworkClickedEvent(val wifiNetwork: WifiNetwork) : UiEvent
