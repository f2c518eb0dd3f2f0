/*
 * Gives an access-point device's IPv6 address as host text, or null when ipv6Address is null.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.ap.ApDiscovery

private object ApDeviceIpv6Host : ((ApDiscovery.Device) -> String?) {
    override fun invoke(it: ApDiscovery.Device): String? = it.ipv6Address?.hostAddress
}
