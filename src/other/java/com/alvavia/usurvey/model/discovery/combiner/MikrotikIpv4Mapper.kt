/*
 * Returns a Mikrotik device's IPv4 address as host-address text, or null when the device carries
 * no IPv4 address.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.mikrotik.MikrotikDiscovery

internal object MikrotikIpv4Mapper : Function1<MikrotikDiscovery.Device, String?> {

    override operator fun invoke(device: MikrotikDiscovery.Device): String? = device.ipv4Address?.hostAddress

}
