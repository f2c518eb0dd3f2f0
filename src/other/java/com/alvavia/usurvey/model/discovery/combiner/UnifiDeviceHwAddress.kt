/*
 * Reads a UnifiDiscovery device's hardware address straight from its hwAddress property, with no
 * conversion or fallback.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.discovery.unifi.UnifiDiscovery

private object UnifiDeviceHwAddress : ((UnifiDiscovery.Device) -> HwAddress?) {
    override fun invoke(it: UnifiDiscovery.Device): HwAddress? = it.hwAddress
}
