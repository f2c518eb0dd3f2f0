/*
 * Gives a UnifiDiscovery device's IPv6 address as host text, or null when ipv6Address is null.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.unifi.UnifiDiscovery

private object UnifiDeviceIpv6Host : ((UnifiDiscovery.Device) -> String?) {
    override fun invoke(it: UnifiDiscovery.Device): String? = it.ipv6Address?.hostAddress
}
