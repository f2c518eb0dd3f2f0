/*
 * Subclasses Kodein TypeReference so DiscoveryManager's type is captured for type-keyed lookups.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.discovery.DiscoveryManager
import org.kodein.type.TypeReference

class DiscoveryManagerTypeReference : TypeReference<DiscoveryManager>()
