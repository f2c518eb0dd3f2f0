/*
 * Turns an (ssid, connected) pair into a wifi connection status action.
 */
package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.functions.Function

internal object DiscoveryListPresenterConnectedToWifiCheckTransformer1_2 :
    Function<Pair<String, Boolean>, DiscoveryListPresenter.Actions.onNewWifiConnectionStatus> {

    override fun apply(ssidAndConnected: Pair<String, Boolean>): DiscoveryListPresenter.Actions.onNewWifiConnectionStatus {
        // The action's constructor takes the flag first and the ssid second, the reverse of the
        // pair's order, so the destructured values are swapped when passed on.
        val (ssid, wifiConnected) = ssidAndConnected
        return DiscoveryListPresenter.Actions.onNewWifiConnectionStatus(wifiConnected, ssid)
    }
}
