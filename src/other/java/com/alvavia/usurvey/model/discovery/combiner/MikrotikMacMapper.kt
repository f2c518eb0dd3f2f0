/*
 * Uses the Mikrotik device's hwAddress as its MAC key. A null value makes the collector fall back
 * to matching by IP address.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.discovery.mikrotik.MikrotikDiscovery

internal object MikrotikMacMapper : Function1<MikrotikDiscovery.Device, HwAddress?> {

    override operator fun invoke(device: MikrotikDiscovery.Device): HwAddress? = device.hwAddress

}
