/*
 * Turns a UbntTcpSpeedtestDiscovery device's IPv6 address into host text, and yields null whenever
 * ipv6Address is null.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.speedtest.tcp.UbntTcpSpeedtestDiscovery

private object UbntTcpSpeedtestIpv6Host : ((UbntTcpSpeedtestDiscovery.Device) -> String?) {
    override fun invoke(it: UbntTcpSpeedtestDiscovery.Device): String? = it.ipv6Address?.hostAddress
}
