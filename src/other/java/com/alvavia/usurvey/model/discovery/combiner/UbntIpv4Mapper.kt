/*
 * Returns a Ubnt device's IPv4 address as host-address text, or null when the device has none.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.ubnt.UbntDiscovery

internal object UbntIpv4Mapper : Function1<UbntDiscovery.Device, String?> {

    override operator fun invoke(device: UbntDiscovery.Device): String? = device.ipv4Address?.hostAddress

}
