/*
 * Captures the type GatewayDiscovery as a Kodein type token for typed lookups.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.gateway.GatewayDiscovery
import org.kodein.type.TypeReference

class GatewayDiscoveryTypeRef : TypeReference<GatewayDiscovery>()
