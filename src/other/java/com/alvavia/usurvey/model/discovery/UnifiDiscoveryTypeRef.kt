/*
 * Captures the type UnifiDiscovery as a Kodein type token for typed lookups.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.unifi.UnifiDiscovery
import org.kodein.type.TypeReference

class UnifiDiscoveryTypeRef : TypeReference<UnifiDiscovery>()
