/*
 * Uses the Ubnt device's hwAddress as its MAC key. A null value leaves the collector to match by
 * IPv4 or IPv6.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.discovery.ubnt.UbntDiscovery

internal object UbntMacMapper : Function1<UbntDiscovery.Device, HwAddress?> {

    override operator fun invoke(device: UbntDiscovery.Device): HwAddress? = device.hwAddress

}
