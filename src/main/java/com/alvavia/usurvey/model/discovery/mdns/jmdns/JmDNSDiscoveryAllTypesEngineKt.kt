/*
 * Converts a resolved JmDNS service record into the RxBonjour service model, keeping the first
 * IPv4 and the first IPv6 address and mapping every property name to its string value.
 */
@file:JvmName("JmDNSDiscoveryAllTypesEngineKt")

package com.alvavia.usurvey.model.discovery.mdns.jmdns

import de.mannodermaus.rxbonjour.BonjourService
import java.util.Collections
import javax.jmdns.ServiceInfo

internal fun ServiceInfo.toLibraryModel(): BonjourService {
    val name = this.name
    val type = this.type
    // Either address is null when the record has none of that family.
    val ipv4 = this.inet4Addresses.firstOrNull()
    val ipv6 = this.inet6Addresses.firstOrNull()

    return BonjourService(
            type,
            name,
            ipv4,
            ipv6,
            this.port,
            Collections.list(this.propertyNames)
                .associateWith { this.getPropertyString(it) }
    )
}
