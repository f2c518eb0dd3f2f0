/*
 * Passes the speed text through unchanged, only widening its type to CharSequence.
 */
package com.alvavia.usurvey.ui.speedtest.test

import io.reactivex.functions.Function

internal object CurrentTestingDirectionSpeedTextMapper : Function<String, CharSequence> {
    override fun apply(data: String): CharSequence = data
}
