/*
 * Maps a UbntHttpSpeedtestDiscovery device to a hardware address, and always yields null, ignoring
 * every field of the device.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.discovery.speedtest.local.UbntHttpSpeedtestDiscovery

private object UbntHttpSpeedtestHwAddress : ((UbntHttpSpeedtestDiscovery.Device) -> HwAddress?) {
    override fun invoke(it: UbntHttpSpeedtestDiscovery.Device): HwAddress? = null
}
