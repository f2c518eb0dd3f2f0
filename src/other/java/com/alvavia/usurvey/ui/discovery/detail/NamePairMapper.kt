/*
 * Pairs the device's custom name with the result's name; the custom name is null when deviceInfo
 * or its custom name is missing.
 */
package com.alvavia.usurvey.ui.discovery.detail

import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import io.reactivex.functions.Function

internal object NamePairMapper : Function<DiscoveryResult, Pair<String?, String?>> {
    override fun apply(result: DiscoveryResult): Pair<String?, String?> = result.deviceInfo?.customName to result.name
}
