/*
 * Maps a discovery result to its IPv6 address as display text, for use as an Rx mapping function.
 */
package com.alvavia.usurvey.ui.discovery.detail

import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.utility.toUserFriendlyString
import io.reactivex.functions.Function

internal class Ipv6AddressMapper(val noValueText: String) : Function<DiscoveryResult, String> {

    override fun apply(it: DiscoveryResult): String {
        // There is no IPv4 fallback here, so a device with only IPv4 shows noValueText.
        return it.ipv6Address?.toUserFriendlyString()
                ?: noValueText
    }
}
