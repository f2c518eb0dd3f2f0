/*
 * Maps a discovery result to its model name, or to an empty string when none is set, for an Rx map
 * step.
 */
package com.alvavia.usurvey.ui.discovery.detail

import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import io.reactivex.functions.Function

internal object ModelMapper : Function<DiscoveryResult, String> {

    override fun apply(it: DiscoveryResult): String {
        return it.model ?: ""
    }

}
