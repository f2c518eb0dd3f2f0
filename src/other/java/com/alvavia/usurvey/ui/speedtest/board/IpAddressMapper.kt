/*
 * Gives a connection's CIDR text, trying IPv4 first, then IPv6, and an empty string when neither
 * yields one.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.ui.extensions.viewmodel.getCidr

import io.reactivex.functions.Function

private object IpAddressMapper : Function<NetworkConnection, String> {
    override fun apply(networkConnection: NetworkConnection): String {
        return networkConnection.ipv4Address?.getCidr() ?: networkConnection.ipv6Address?.getCidr() ?: ""
    }
}
