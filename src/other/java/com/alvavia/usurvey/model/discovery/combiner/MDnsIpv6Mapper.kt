/*
 * Gives an mDNS device's IPv6 address as host-address text, or null when it has none.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.mdns.MDns

internal object MDnsIpv6Mapper : Function1<MDns.Device, String?> {

    override operator fun invoke(device: MDns.Device): String? = device.ipv6Address?.hostAddress

}
