/*
 * Captures the generic type ApDiscovery.Params as a Kodein type token that survives erasure.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.ap.ApDiscovery
import org.kodein.type.TypeReference

class ApDiscoveryParamsTypeRef : TypeReference<ApDiscovery.Params>()
