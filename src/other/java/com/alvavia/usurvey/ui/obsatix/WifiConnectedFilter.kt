/*
 * Predicate that is true only when the Wi-Fi state is Active.Connected, and false otherwise.
 */
package com.alvavia.usurvey.ui.obsatix

import functions.Function

import wifi.WifiConnectionState

object WifiConnectedFilter : Function<WifiConnectionState, Boolean> {

    override fun apply(it: WifiConnectionState) = it is WifiConnectionState.Active.Connected
}
