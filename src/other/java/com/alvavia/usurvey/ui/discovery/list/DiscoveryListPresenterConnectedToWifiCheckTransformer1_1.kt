/*
 * Reduces a wifi connection state to just its ssid and connected flag, so later Pair equality
 * checks ignore every other field of the state.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import io.reactivex.functions.Function

internal object DiscoveryListPresenterConnectedToWifiCheckTransformer1_1 :
    Function<WifiConnection.State, Pair<String, Boolean>> {

    override fun apply(it: WifiConnection.State): Pair<String, Boolean> {
        return Pair(it.ssid, it.connected)
    }
}
