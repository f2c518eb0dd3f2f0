/*
 * Action carrying one WifiNetwork; as a data class, actions with equal networks compare equal.
 */
package com.alvavia.usurvey.ui.detail

import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import org.telnebex.state.model.Action

data class StartSiteDetailActivity(val wifiNetwork: WifiNetwork) : Action
