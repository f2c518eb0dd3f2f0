/*
 * Picks one address string to display for a discovered device, for use as an Rx mapping function.
 */
package com.alvavia.usurvey.ui.discovery.detail

import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.utility.toUserFriendlyString
import io.reactivex.functions.Function

internal class IpAddressMapper(val noValueText: String) : Function<DiscoveryResult, String> {

    override fun apply(it: DiscoveryResult): String {
        // Prefers the IPv4 address, falls back to IPv6, and returns noValueText only when both
        // steps give null.
        return it.ipv4Address?.toUserFriendlyString()
                ?: it.ipv6Address?.toUserFriendlyString()
                ?: noValueText
    }
}
