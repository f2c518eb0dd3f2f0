/*
 * Captures the Analytics type as a Kodein TypeReference by subclassing it.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.analytics.Analytics
import org.kodein.type.TypeReference

internal class AnalyticsTypeReference : TypeReference<Analytics>()
