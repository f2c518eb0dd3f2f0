/*
 * Passes the latency text through unchanged, typed as CharSequence.
 */
package com.alvavia.usurvey.ui.speedtest.test

import io.reactivex.functions.Function

internal object LatencyMapper : Function<String, CharSequence> {
    override fun apply(latency: String): CharSequence = latency
}
