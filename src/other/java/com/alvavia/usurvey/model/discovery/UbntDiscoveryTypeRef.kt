/*
 * Captures the type UbntDiscovery as a Kodein type token for typed lookups.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.ubnt.UbntDiscovery
import org.kodein.type.TypeReference

class UbntDiscoveryTypeRef : TypeReference<UbntDiscovery>()
