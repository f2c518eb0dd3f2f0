/*
 * Maps an access-point device to a hardware address, and always returns null whatever the device
 * holds.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.discovery.ap.ApDiscovery

private object ApDeviceHwAddress : ((ApDiscovery.Device) -> HwAddress?) {
    override fun invoke(it: ApDiscovery.Device): HwAddress? = null
}
