/*
 * Gives the hardware address reported by a myself discovery device, which may be null.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.discovery.myself.MyselfDiscovery

internal object MyselfHwAddress : ((MyselfDiscovery.Device) -> HwAddress?) {
    override fun invoke(it: MyselfDiscovery.Device) = it.hwAddress
}
