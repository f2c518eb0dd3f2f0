package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.discovery.DiscoveryManager

import org.kodein.type.TypeReference

/**
 * Simple class to help kodein with typing
 */
class DiscoveryManagerRef14 : TypeReference<DiscoveryManager>()
