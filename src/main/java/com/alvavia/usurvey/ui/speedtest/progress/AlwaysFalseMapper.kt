/*
 * Maps every timer tick to false, so a delayed emission becomes a hide signal.
 */
package com.alvavia.usurvey.ui.speedtest.progress

import io.reactivex.functions.Function

internal object AlwaysFalseMapper : Function<Long, Boolean> {

    override fun apply(tick: Long): Boolean {
        return false
    }
}
