/*
 * UI event holding one BleSurveyResult; as a data class it compares by that value.
 */
package com.alvavia.usurvey.ui.home

import com.alvavia.usurvey.model.bluetooth.survey.BleSurveyResult
import org.telnebex.view.model.UiEvent

internal data class BluetoothSignalClickedEvent(val bleDevice: BleSurveyResult) : UiEvent
