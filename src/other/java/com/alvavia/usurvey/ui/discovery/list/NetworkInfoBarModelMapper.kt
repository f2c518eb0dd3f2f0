/*
 * Builds the network info bar model from one combined emission of subnet scan status, Wi-Fi state
 * and network connection. The network connection decides the icon and its tint. The injected
 * lambda builds the info text. The device count text is shown only for a fully connected Wi-Fi
 * network with a known SSID.
 */
package com.alvavia.usurvey.ui.discovery.list

import android.content.Context
import com.alvavia.common.utility.tint
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.wifi.WifiConnection
import com.alvavia.usurvey.ui.extensions.viewmodel.getIconRes
import com.alvavia.usurvey.utility.foregroundColor
import com.alvavia.usurvey.utility.getVectorDrawable
import com.alvavia.usurvey.utility.toSpannableString
import io.reactivex.functions.Function

class NetworkInfoBarModelMapper(
    private val context: Context,
    private val disconnectedColor: Int,
    private val connectedColor: Int,
    private val constructNetworkInfoText: (WifiConnection.State, NetworkConnection) -> CharSequence,
    private val devicesCountFormat: String,
    private val noDevicesCount: String
) : Function<Triple<DiscoveryManager.SubnetScanStatus, WifiConnection.State, NetworkConnection>, DiscoveryListFragmentModel.NetworkInfoModel> {

    override fun apply(triple: Triple<DiscoveryManager.SubnetScanStatus, WifiConnection.State, NetworkConnection>): DiscoveryListFragmentModel.NetworkInfoModel {
        val (subnetScanStatus, wifiState, networkConnection) = triple
        return DiscoveryListFragmentModel.NetworkInfoModel(
            networkIcon = context.getVectorDrawable(getIconRes(networkConnection.type)).mutate().tint(
                when (networkConnection.state) {
                    // Only DISCONNECTED gets the disconnected color; every other connection state
                    // uses connectedColor.
                    NetworkConnection.State.DISCONNECTED -> disconnectedColor
                    else -> connectedColor
                }
            ),
            networkInfo = constructNetworkInfoText(wifiState, networkConnection),
            devicesCountText = (if (wifiState.connected && wifiState.ssid != null && networkConnection.state == NetworkConnection.State.CONNECTED) {
                // The format gets reachableDevices first and allDevicesCount second, so its
                // placeholders must follow that order; with 3 and 10, a "%d/%d" format gives
                // "3/10".
                String.format(devicesCountFormat, subnetScanStatus.reachableDevices, subnetScanStatus.allDevicesCount)
            } else {
                // The fallback text is also colored with connectedColor, because the color is
                // applied after either branch is chosen.
                noDevicesCount
            }).toSpannableString().foregroundColor(connectedColor)
        )
    }

}
