/*
 * Gives a UnifiDiscovery device's IPv4 address as host text, or null when ipv4Address is null.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.unifi.UnifiDiscovery

private object UnifiDeviceIpv4Host : ((UnifiDiscovery.Device) -> String?) {
    override fun invoke(it: UnifiDiscovery.Device): String? = it.ipv4Address?.hostAddress
}
