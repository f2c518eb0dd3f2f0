/*
 * Gives a Upnp device's IPv6 address as host text, or null when ipv6Address is null.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.upnp.Upnp

private object UpnpDeviceIpv6Host : ((Upnp.Device) -> String?) {
    override fun invoke(it: Upnp.Device): String? = it.ipv6Address?.hostAddress
}
