/*
 * Immutable display state for a discovered device's detail screen, grouping header, vendor,
 * discovery and availability values with key-value rows; two computed flags decide which optional
 * sections appear.
 */
package com.alvavia.usurvey.ui.discovery.detail

import com.alvavia.usurvey.ui.adapter.discovery.detail.DeviceKeyValueViewModel

data class DiscoveredDeviceDetailUIModel(
    val loading: Boolean,

    // Header info.
    val name: String?,
    val ipAddress: String,
    val macAddress: String?,
    val isMyself: Boolean,
    val isNetworkGateway: Boolean,

    // MAC vendor info.
    val macVendor: String?,
    val isUBNTVendor: Boolean,

    // Jaltator device info.
    val ubntDiscoveryInfoAvailable: Boolean,
    val ubntModel: String?,
    val ubntImageResource: Int?,
    val ubntDeviceOnlineDurationSeconds: Long?,

    // Availability info.
    val availabilityInfoAvailable: Boolean,
    val pingMs: Int?,
    val packetLosPercentage: Int?,

    val keyValueItems: List<DeviceKeyValueViewModel>
) {
    /**
     * Depends only on nullness, so a duration of 0 seconds still shows.
     */
    val showUbntDeviceOnlineDuration get() = ubntDeviceOnlineDurationSeconds != null

    /**
     * The device itself never shows this layout; isMyself true with availabilityInfoAvailable true
     * yields false.
     */
    val showAvailabilityInfoLayout get() = !isMyself && availabilityInfoAvailable
}
