/*
 * Gives a UPnP device's IPv4 address as host-address text, or null when it has none.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.upnp.Upnp

internal object UpnpIpv4Mapper : Function1<Upnp.Device, String?> {

    override operator fun invoke(device: Upnp.Device): String? = device.ipv4Address?.hostAddress

}
