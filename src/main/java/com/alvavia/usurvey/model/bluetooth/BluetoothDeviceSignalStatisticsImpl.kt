/*
 * Builds per-MAC signal statistics from the NORMAL Bluetooth scan: the base manager passes each
 * device of each scan update, and each device that has dropped out, through createStatistics,
 * keyed by the device's mac.
 */
package com.alvavia.usurvey.model.bluetooth

import com.alvavia.usurvey.bluetooth.BluetoothSignalStrength
import com.alvavia.usurvey.datamodel.TimelineItem
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.utility.signal.BaseSignalStatisticsManager
import io.reactivex.Flowable

class BluetoothDeviceSignalStatisticsImpl(surveyManager: BluetoothSurveyManager)
    : BaseSignalStatisticsManager<BluetoothDevice, HwAddress, BluetoothDeviceSignalStatistics>(),
        BluetoothDeviceSignalStatistics.Manager {

    /**
     * Each emission is the full set of devices from one scan update.
     */
    override val updateStream: Flowable<out Collection<BluetoothDevice>> = surveyManager.scan(BluetoothScanType.NORMAL)

    /**
     * Statistics are keyed by mac, so a device reported under another mac starts its own entry.
     */
    override val BluetoothDevice.itemIdentity: HwAddress
        get() = mac

    override fun createStatistics(
            timestamp: Long,
            previousStatistics: BluetoothDeviceSignalStatistics?,
            newValue: BluetoothDevice?
    ): BluetoothDeviceSignalStatistics? {
        // Which argument is null picks the case; with both null no statistics exist and null is
        // returned.
        return when {
            // Device still present: best becomes the stronger of the two under
            // BluetoothSignalStrength's ordering, and on a tie the new value is kept; the new
            // signal is appended at timestamp.
            previousStatistics != null && newValue != null -> BluetoothDeviceSignalStatistics(
                    id = previousStatistics.id,
                    best = if (previousStatistics.best > newValue.signal) previousStatistics.best else newValue.signal,
                    history = previousStatistics.history.append(newValue.signal, timestamp)
            )
            // Device missing from this update: best stays as it was and Unavailable is appended,
            // so the history shows the gap.
            previousStatistics != null -> BluetoothDeviceSignalStatistics(
                    id = previousStatistics.id,
                    best = previousStatistics.best,
                    history = previousStatistics.history.append(BluetoothSignalStrength.Unavailable, timestamp)
            )
            // First sighting: best and the single history item are both its current signal.
            newValue != null -> BluetoothDeviceSignalStatistics(
                    id = newValue.mac,
                    best = newValue.signal,
                    history = listOf(TimelineItem(timestamp, newValue.signal))
            )
            else -> null
        }
    }

    /**
     * A device with no data yet: best is Unavailable and the history is empty.
     */
    override fun emptyStatistics(id: HwAddress): BluetoothDeviceSignalStatistics {
        return BluetoothDeviceSignalStatistics(id, BluetoothSignalStrength.Unavailable, emptyList())
    }
}
