package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.bluetooth.BluetoothDeviceSignalStatistics

import org.kodein.type.TypeReference

/**
 * Simple class to help kodein with typing
 */
class BluetoothDeviceSignalStatisticsManagerRef15 : TypeReference<BluetoothDeviceSignalStatistics.Manager>()
