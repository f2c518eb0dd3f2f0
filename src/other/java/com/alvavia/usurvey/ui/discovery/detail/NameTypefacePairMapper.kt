/*
 * Builds the same pair as NamePairMapper: the device's custom name, null if deviceInfo is absent,
 * and the result's name.
 */
package com.alvavia.usurvey.ui.discovery.detail

import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import io.reactivex.functions.Function

internal object NameTypefacePairMapper : Function<DiscoveryResult, Pair<String?, String?>> {
    override fun apply(result: DiscoveryResult): Pair<String?, String?> =
        result.deviceInfo?.customName to result.name
}
