/*
 * Converts one network connection into a discovery state through the manager, choosing whether
 * discovery is enabled and building a connection id from type, address and netmask.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState
import com.alvavia.usurvey.model.network.connection.NetworkConnection

import io.reactivex.functions.Function

internal class ConnectionToDiscoveryState(private val parent: ConnectionDiscoveryStateStream)
    : Function<NetworkConnection, DiscoveryState> {

    override fun apply(networkConnection: NetworkConnection) = with(networkConnection) {
        // Without an IPv4 address, ip and netmask are both null and the id reads e.g.
        // WIFI-null-null.
        val ip = ipv4Address?.ip?.hostAddress
        val netmask = ipv4Address?.let { parent.manager.getNetmaskString(it) }

        // discovery runs only on local network connections; the id changes whenever type, ip or netmask do
        parent.manager.newDiscoveryState(
            type in arrayOf(NetworkConnection.Type.WIFI, NetworkConnection.Type.ETHERNET, NetworkConnection.Type.VPN),
            "${type.name}-$ip-$netmask",
            ip,
            netmask
        )
    }
}
