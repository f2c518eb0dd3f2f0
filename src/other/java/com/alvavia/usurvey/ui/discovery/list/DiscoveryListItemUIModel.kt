/*
 * Display data for one discovered network device; name, vendor, MAC address, reachability, device
 * model, image resource and netmask prefix may be null.
 */
package com.alvavia.usurvey.ui.discovery.list

data class DiscoveryListItemUIModel(
        val id: Long,
        val isNetworkGateway: Boolean,
        val isMyself: Boolean,
        val name: String?,
        val vendor: String?,
        val ipAddress: String,
        val macAddress: String?,
        val isReachable: Boolean?,
        val isUbntDevice: Boolean,
        val ubntDeviceModel: String?,
        val ubntDeviceImageResource: Int?,
        val netmaskPrefix: Short?
)
