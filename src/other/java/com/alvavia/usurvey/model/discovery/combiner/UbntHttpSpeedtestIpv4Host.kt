/*
 * Turns a UbntHttpSpeedtestDiscovery device's IPv4 address into host text, and yields null
 * whenever ipv4Address is null.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.speedtest.local.UbntHttpSpeedtestDiscovery

private object UbntHttpSpeedtestIpv4Host : ((UbntHttpSpeedtestDiscovery.Device) -> String?) {
    override fun invoke(it: UbntHttpSpeedtestDiscovery.Device): String? = it.ipv4Address?.hostAddress
}
