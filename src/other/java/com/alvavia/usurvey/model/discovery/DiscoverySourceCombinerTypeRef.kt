/*
 * Captures the type DiscoverySourceCombiner as a Kodein type token for typed lookups.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.combiner.DiscoverySourceCombiner
import org.kodein.type.TypeReference

class DiscoverySourceCombinerTypeRef : TypeReference<DiscoverySourceCombiner>()
