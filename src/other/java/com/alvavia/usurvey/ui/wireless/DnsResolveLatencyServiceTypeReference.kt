/*
 * Captures the DnsResolveLatencyService type as a Kodein TypeReference by subclassing it.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.network.dns.DnsResolveLatencyService
import org.kodein.type.TypeReference

internal class DnsResolveLatencyServiceTypeReference : TypeReference<DnsResolveLatencyService>()
