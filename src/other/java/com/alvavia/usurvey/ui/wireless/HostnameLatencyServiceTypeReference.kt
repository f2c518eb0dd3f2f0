/*
 * Captures the HostnameLatencyService type as a Kodein TypeReference by subclassing it.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.network.latency.HostnameLatencyService
import org.kodein.type.TypeReference

internal class HostnameLatencyServiceTypeReference : TypeReference<HostnameLatencyService>()
