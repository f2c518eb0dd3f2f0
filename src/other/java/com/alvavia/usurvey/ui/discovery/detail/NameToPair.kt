/*
 * Extracts the two name sources a title needs as a pair: the custom name, which is null when
 * deviceInfo is null, and the mDNS hostname.
 */
package com.alvavia.usurvey.ui.discovery.detail

import com.alvavia.usurvey.model.discovery.result.DiscoveryResult

import io.reactivex.functions.Function

object NameToPair : Function<DiscoveryResult, Pair<String?, String?>> {

    override fun apply(it: DiscoveryResult): Pair<String?, String?> {
        return Pair(
                /* customName */ it.deviceInfo?.customName,
                /* mdnsHostname */ it.name
        )
    }

}
