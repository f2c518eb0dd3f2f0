/*
 * Treats two devices as the same only when both have the same non-null formatted MAC address.
 */
package com.alvavia.lib.discovery.data

import com.alvavia.lib.discovery.model.UbntDevice

object DefaultDeviceComparator : DeviceComparator {

    override fun isEqualToDiscoveredDevice(newDevice: UbntDevice, oldDevice: UbntDevice): Boolean
            = newDevice.macAddr != null && newDevice.macAddr == oldDevice.macAddr
}
