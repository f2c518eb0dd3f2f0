/*
 * UI event carrying the wireless network that the user clicked.
 */
package com.alvavia.usurvey.ui.channels

import com.alvavia.usurvey.model.wifi.survey.WifiNetwork

import org.telnebex.view.model.UiEvent

data class WirelessNetworkClickedEvent(val wifiNetwork: WifiNetwork) : UiEvent
