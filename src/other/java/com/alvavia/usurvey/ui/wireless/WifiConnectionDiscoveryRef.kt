/*
 * Subclassing TypeReference captures DiscoveryManager as a runtime type token for Kodein.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.discovery.DiscoveryManager

import org.kodein.type.TypeReference

class WifiConnectionDiscoveryRef : TypeReference<DiscoveryManager>()
