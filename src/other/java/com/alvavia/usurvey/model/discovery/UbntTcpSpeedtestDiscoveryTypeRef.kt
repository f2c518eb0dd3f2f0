/*
 * Captures the type UbntTcpSpeedtestDiscovery as a Kodein type token so that the type can be
 * looked up.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.speedtest.tcp.UbntTcpSpeedtestDiscovery
import org.kodein.type.TypeReference

class UbntTcpSpeedtestDiscoveryTypeRef : TypeReference<UbntTcpSpeedtestDiscovery>()
