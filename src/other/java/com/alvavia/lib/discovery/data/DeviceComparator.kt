/*
 * Decides whether a newly discovered device matches one that is already known.
 */
package com.alvavia.lib.discovery.data

import com.alvavia.lib.discovery.model.UbntDevice

interface DeviceComparator {

    fun isEqualToDiscoveredDevice(newDevice: UbntDevice, oldDevice: UbntDevice): Boolean
}
