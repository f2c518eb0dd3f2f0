/*
 * Maps any timer tick to true, whatever its value.
 */
package com.alvavia.usurvey.ui.wireless

import io.reactivex.functions.Function

object TimerTickToTrue : Function<Long, Boolean> {

    override fun apply(t: Long): Boolean = true

}
