/*
 * Returns a Mikrotik device's IPv6 address as host-address text, or null when the device carries
 * no IPv6 address.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.mikrotik.MikrotikDiscovery

internal object MikrotikIpv6Mapper : Function1<MikrotikDiscovery.Device, String?> {

    override operator fun invoke(device: MikrotikDiscovery.Device): String? = device.ipv6Address?.hostAddress

}
