/*
 * Maps any incoming Long, such as a timer tick, to true.
 */
package com.alvavia.usurvey.ui.wireless

import io.reactivex.functions.Function

internal object TrueOnTick : Function<Long, Boolean> {
    override fun apply(it: Long): Boolean = true
}
