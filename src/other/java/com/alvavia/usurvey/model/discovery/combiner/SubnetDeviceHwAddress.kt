/*
 * Reads a subnet scanner device's hardware address straight from its hwAddress property, with no
 * conversion or fallback.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.discovery.subnet.SubnetScanner

private object SubnetDeviceHwAddress : ((SubnetScanner.Device) -> HwAddress?) {
    override fun invoke(it: SubnetScanner.Device): HwAddress? = it.hwAddress
}
