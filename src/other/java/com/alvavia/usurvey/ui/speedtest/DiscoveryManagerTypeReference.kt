/*
 * Subclassing TypeReference captures DiscoveryManager as a runtime Kodein type token.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.discovery.DiscoveryManager
import org.kodein.type.TypeReference

class DiscoveryManagerTypeReference : TypeReference<DiscoveryManager>()
