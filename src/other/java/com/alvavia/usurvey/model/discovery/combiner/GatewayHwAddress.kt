/*
 * Supplies the hardware address for a gateway discovery device, and returns null for every device
 * given.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.discovery.gateway.GatewayDiscovery

internal object GatewayHwAddress : ((GatewayDiscovery.Device) -> HwAddress?) {
    override fun invoke(it: GatewayDiscovery.Device): HwAddress? = null
}
