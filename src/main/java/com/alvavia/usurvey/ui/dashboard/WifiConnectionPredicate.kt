package com.alvavia.usurvey.ui.dashboard

import com.alvavia.usurvey.logic.wifi.connection.WifiConnectionState
import io.reactivex.functions.Function

/**
 * Reducing the state to a Boolean lets the downstream distinctUntilChanged react only to connect
 * and disconnect, not to every state update.
 */
internal object WifiConnectionPredicate : Function<WifiConnectionState, Boolean> {
    override fun apply(it: WifiConnectionState) = it is WifiConnectionState.WifiConnected
}
