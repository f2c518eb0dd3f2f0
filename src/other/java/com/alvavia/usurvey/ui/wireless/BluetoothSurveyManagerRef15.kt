package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.bluetooth.BluetoothSurveyManager

import org.kodein.type.TypeReference

/**
 * Simple class to help kodein with typing
 */
class BluetoothSurveyManagerRef15 : TypeReference<BluetoothSurveyManager>()
