/*
 * Wraps one WifiNetwork in a data-class UiEvent, so two events are equal when their networks are
 * equal.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import org.telnebex.view.model.UiEvent

data class DeviceClickedEvent(
    val device: WifiNetwork
) : UiEvent
