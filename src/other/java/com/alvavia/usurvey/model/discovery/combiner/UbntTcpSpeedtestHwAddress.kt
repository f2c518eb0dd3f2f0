/*
 * Maps a UbntTcpSpeedtestDiscovery device to a hardware address, and always yields null, ignoring
 * every field of the device.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.discovery.speedtest.tcp.UbntTcpSpeedtestDiscovery

private object UbntTcpSpeedtestHwAddress : ((UbntTcpSpeedtestDiscovery.Device) -> HwAddress?) {
    override fun invoke(it: UbntTcpSpeedtestDiscovery.Device): HwAddress? = null
}
