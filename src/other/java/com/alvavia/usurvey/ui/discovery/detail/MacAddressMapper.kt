/*
 * Formats a discovered device's hardware address for display, with a localized fallback, as an Rx
 * mapping function.
 */
package com.alvavia.usurvey.ui.discovery.detail

import android.content.Context
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import io.reactivex.functions.Function

internal class MacAddressMapper(val context: Context) : Function<DiscoveryResult, String> {

    override fun apply(it: DiscoveryResult): String {
        // Uses ":" as the separator; a null hwAddress yields the not-available string.
        return it.hwAddress?.format(":")
                ?: context.getString(R.string.not_available)
    }
}
