/*
 * True only for a Connected Wi-Fi state. Every other state counts as not connected.
 */
package com.alvavia.usurvey.ui.dashboard

import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import io.reactivex.functions.Function

internal object WifiConnectionPredicate : Function<WifiConnection.State, Boolean> {
    override fun apply(it: WifiConnection.State) = it is WifiConnection.State.Connected
}
