/*
 * RxJava function that wraps each clicked WifiNetwork in a WirelessNetworkClickedEvent, for
 * mapping click streams.
 */
package com.alvavia.usurvey.ui.channels

import com.alvavia.usurvey.model.wifi.survey.WifiNetwork

import io.reactivex.functions.Function

internal object WirelessNetworkClickedMapper : Function<WifiNetwork, WirelessNetworkClickedEvent> {
    override fun apply(it: WifiNetwork) = WirelessNetworkClickedEvent(it)
}
