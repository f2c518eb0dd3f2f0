/*
 * Holds just the inputs bindDiscoveredDeviceImage needs to choose an icon; as a data class, equal
 * inputs compare equal.
 */
package com.alvavia.usurvey.ui.discovery

import com.alvavia.usurvey.model.discovery.result.type.DeviceType
import com.alvavia.usurvey.model.vendor.Vendor

data class DiscoveredDeviceImageModel(
        val useVendorIcons: Boolean,
        val isNetworkGateway: Boolean,
        val isAp: Boolean,
        val vendor: Vendor?,
        val deviceType: DeviceType,
        val ubntDeviceImageResource: Int?
)
