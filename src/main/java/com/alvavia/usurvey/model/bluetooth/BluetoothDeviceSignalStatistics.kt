package com.alvavia.usurvey.model.bluetooth

import com.alvavia.usurvey.bluetooth.BluetoothSignalStrength
import com.alvavia.usurvey.datamodel.TimelineItem
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.utility.signal.SignalStatisticsManager

/**
 * Per-device strength summary: the best strength seen so far plus a timestamped history.
 */
data class BluetoothDeviceSignalStatistics(
    val id: HwAddress,
    val best: BluetoothSignalStrength,
    val history: List<TimelineItem<BluetoothSignalStrength>>
) {

    interface Manager : SignalStatisticsManager<HwAddress, BluetoothDeviceSignalStatistics>
}
