/*
 * Returns a Ubnt device's IPv6 address as host-address text, or null when the device has none.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.ubnt.UbntDiscovery

internal object UbntIpv6Mapper : Function1<UbntDiscovery.Device, String?> {

    override operator fun invoke(device: UbntDiscovery.Device): String? = device.ipv6Address?.hostAddress

}
