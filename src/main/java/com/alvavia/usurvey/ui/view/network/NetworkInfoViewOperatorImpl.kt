/*
 * Merges the general network connection state and the Wi-Fi connection state into the display
 * state that NetworkInfoUI renders. Whenever either source emits, once both have emitted, the
 * latest pair becomes an Available state carrying an icon, a title and a color.
 */
package com.alvavia.usurvey.ui.view.network

import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables

class NetworkInfoViewOperatorImpl(
    private val networkConnectionManager: NetworkConnectionManager,
    private val wifiConnectionManager: WifiConnection.Manager
) : NetworkInfoViewOperator, NetworkConnectionUIMixin {

    /**
     * combineLatest waits for a value from each source. distinctUntilChanged drops equal repeats.
     * replay(1).refCount() shares one upstream subscription, hands the last state to late
     * subscribers, and disconnects when all have gone.
     */
    override val networkState: Flowable<NetworkInfo.State> = Flowables.combineLatest(
            networkConnectionManager.state,
            wifiConnectionManager.connectionState
    ).map<NetworkInfo.State> { (networkConnection, wifiConnectionState) ->
        NetworkInfo.State.Available(
                icon = networkConnection.connectionIcon,
                text = connectionTitle(networkConnection, wifiConnectionState),
                textColor = networkConnection.state.color
        )
    }
            .distinctUntilChanged()
            .replay(1)
            .refCount()
}
