/*
 * Wraps a Device as a DeviceModel, taking its id at construction and starting with an empty sorted
 * set and no BLE state, config or cached status.
 */
package app.device

import app.device.model.DeviceConfig
import app.device.model.DeviceModel
import app.sorting.SortedItem
import app.status.CachedStatus
import com.ui.wifiman.model.bluetooth.le.BleDevice
import java.util.TreeSet

private class DeviceInfo(
    device: Device,
) : DeviceModel {

    override val id = device.id

    override val sortedItems = TreeSet<SortedItem>()

    override var bleState: BleDevice.BleState? = null
        private set

    override lateinit var device: Device
        private set

    override var config: DeviceConfig? = null
        private set

    override var cachedStatus: CachedStatus? = null
        private set

    /**
     * The lateinit device is assigned here, so it is set before any outside read.
     */
    init {
        this.device = device
    }

}
