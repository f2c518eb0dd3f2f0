/*
 * Action holding one BleSurveyResult, the same payload type that BluetoothSignalClickedEvent
 * holds.
 */
package com.alvavia.usurvey.ui.home

import com.alvavia.usurvey.model.bluetooth.survey.BleSurveyResult
import org.telnebex.state.model.Action

internal data class StartBleSignalDetailActivityAction(val bleDevice: BleSurveyResult) : Action
