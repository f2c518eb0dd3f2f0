/*
 * Immutable state drawn by SurveyListBleFragment; a null bluetoothReceiverState is treated there
 * as Bluetooth not on.
 */
package com.alvavia.usurvey.ui.signal.list.ble

import com.alvavia.usurvey.model.bluetooth.scanner.BleScanner
import com.alvavia.usurvey.model.bluetooth.survey.BleSurveyResult

data class SurveyListBleUIModel(
        val loading: Boolean,
        val bluetoothAvailable: Boolean?,
        val bluetoothReceiverState: BleScanner.State?,
        val scanResults: List<BleSurveyResult>,
        val error: Throwable?)
