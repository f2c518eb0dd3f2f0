/*
 * Subclassing TypeReference captures Analytics as a runtime type token for Kodein.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.analytics.Analytics

import org.kodein.type.TypeReference

class WifiNetworkDetailAnalyticsRef : TypeReference<Analytics>()
