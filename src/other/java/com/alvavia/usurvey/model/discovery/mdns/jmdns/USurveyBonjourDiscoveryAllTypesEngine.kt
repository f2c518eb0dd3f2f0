/*
 * Maps a JmDNS ServiceInfo into an RxBonjour BonjourService, keeping only the first IPv4 and IPv6
 * address, each null when the list is empty.
 */
package com.alvavia.usurvey.model.discovery.mdns.jmdns

import de.mannodermaus.rxbonjour.BonjourService
import java.util.Collections
import javax.jmdns.ServiceInfo

private fun ServiceInfo.toLibraryModel() = BonjourService(
    type,
    name,
    inet4Addresses.firstOrNull(),
    inet6Addresses.firstOrNull(),
    port,
    Collections.list(propertyNames).associateWith { getPropertyString(it) }
)
