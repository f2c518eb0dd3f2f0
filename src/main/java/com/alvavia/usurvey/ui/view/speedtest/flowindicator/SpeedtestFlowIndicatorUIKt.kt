/*
 * Creates a flow indicator UI in the caller's context, gives its root the id, then runs optional
 * init.
 */
package com.alvavia.usurvey.ui.view.speedtest.flowindicator

import androidx.annotation.IdRes
import splitties.views.dsl.core.Ui

fun Ui.speedtestFlowIndicator(
    @IdRes id: Int,
    init: SpeedtestFlowIndicatorUI.() -> Unit = {}
): SpeedtestFlowIndicatorUI = SpeedtestFlowIndicatorUI(ctx).apply {
    root.id = id
    init()
}
