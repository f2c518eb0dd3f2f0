/*
 * Produces the gateway IP text for a network connection, preferring the IPv4 gateway over the IPv6
 * one.
 */
package com.alvavia.usurvey.ui.speedtest.board

import android.content.Context

import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.network.connection.NetworkConnection

import io.reactivex.functions.Function

private class GatewayIpMapper(private val context: Context) : Function<NetworkConnection, String> {
    override fun apply(it: NetworkConnection): String {
        if (it.state == NetworkConnection.State.CONNECTED) {
            val ipValue = it.ipv4Address?.gateway?.hostAddress ?: it.ipv6Address?.gateway?.hostAddress
            // When neither address family has a gateway, the unavailable text is shown.
            return ipValue ?: context.getString(R.string.not_available)
        } else {
            // Any state other than CONNECTED shows the loading text here, not the unavailable
            // text.
            return context.getString(R.string.speedtest_board_loading_value_text)
        }
    }
}
