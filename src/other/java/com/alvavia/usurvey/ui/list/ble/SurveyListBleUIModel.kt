/*
 * Holds one immutable snapshot of the Bluetooth survey list screen: a loading flag, nullable
 * availability and receiver state, scan results and an error.
 */
package com.alvavia.usurvey.ui.list.ble

import com.alvavia.usurvey.model.bluetooth.scanner.BleReceiverState
import com.alvavia.usurvey.model.bluetooth.survey.BleSurveyResult

data class SurveyListBleUIModel(
    val loading: Boolean,
    val bluetoothAvailable: Boolean?,
    val bluetoothReceiverState: BleReceiverState?,
    val scanResults: List<BleSurveyResult>,
    val error: Throwable?
)
