/*
 * UiEvent wrapping one BleSurveyResult; events with equal results compare equal.
 */
package com.alvavia.usurvey.ui.signal.list.ble

import com.alvavia.usurvey.model.bluetooth.survey.BleSurveyResult

import org.telnebex.view.model.UiEvent

data class BleDeviceClickedEvent(val bleDebice: BleSurveyResult) : UiEvent
