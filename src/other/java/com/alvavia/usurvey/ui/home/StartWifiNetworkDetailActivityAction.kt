/*
 * Action holding one WifiNetwork; its data class equality uses WifiNetwork's equals.
 */
package com.alvavia.usurvey.ui.home

import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import org.telnebex.state.model.Action

internal data class StartWifiNetworkDetailActivityAction(val wifiNetwork: WifiNetwork) : Action
