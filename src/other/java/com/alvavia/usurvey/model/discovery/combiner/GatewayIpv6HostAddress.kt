/*
 * Gives a gateway device's IPv6 address as a host address string, or null when it has none.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.gateway.GatewayDiscovery

internal object GatewayIpv6HostAddress : ((GatewayDiscovery.Device) -> String?) {
    override fun invoke(it: GatewayDiscovery.Device) = it.ipv6Address?.hostAddress
}
