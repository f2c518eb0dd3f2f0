/*
 * Gives a myself device's IPv6 address as a host address string, or null when it has none.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.myself.MyselfDiscovery

internal object MyselfIpv6HostAddress : ((MyselfDiscovery.Device) -> String?) {
    override fun invoke(it: MyselfDiscovery.Device) = it.ipv6Address?.hostAddress
}
