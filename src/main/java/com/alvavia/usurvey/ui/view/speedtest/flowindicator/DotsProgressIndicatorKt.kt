/*
 * Splitties DSL helper that creates a DotsProgressIndicator, assigns its id, then applies init.
 */
package com.alvavia.usurvey.ui.view.speedtest.flowindicator

import androidx.annotation.IdRes
import splitties.views.dsl.core.Ui

fun Ui.dotIndicator(
    @IdRes id: Int,
    init: DotsProgressIndicator.() -> Unit = {}
): DotsProgressIndicator = DotsProgressIndicator(ctx).apply {
    this.id = id
    init()
}
