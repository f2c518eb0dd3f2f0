/*
 * Maps scan status and connection type to the pull-to-refresh header state, so rescans can only be
 * started on local-style networks and never while a scan is running.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import io.reactivex.functions.Function

class ReleaseToRefreshHeaderModelMapper(
    private val releaseToRescanMessage: String,
    private val startinScannerMessage: String
) : Function<Pair<DiscoveryManager.SubnetScanStatus, NetworkConnection>, DiscoveryListFragmentModel.ReleaseToRefreshHeaderModel> {

    override fun apply(pair: Pair<DiscoveryManager.SubnetScanStatus, NetworkConnection>): DiscoveryListFragmentModel.ReleaseToRefreshHeaderModel {
        return DiscoveryListFragmentModel.ReleaseToRefreshHeaderModel(
            enabled = when (pair.second.type) {
                // Because this when is used as an expression over the enum, adding a new Type
                // value will not compile until it is placed in one of these branches.
                NetworkConnection.Type.WIFI, NetworkConnection.Type.ETHERNET, NetworkConnection.Type.VPN -> true
                NetworkConnection.Type.UNKNOWN, NetworkConnection.Type.MOBILE, NetworkConnection.Type.DISCONNECTED -> false
            } && !pair.first.addressScanRunning,

            message = if (!pair.first.addressScanRunning) releaseToRescanMessage else startinScannerMessage
        )
    }

}
