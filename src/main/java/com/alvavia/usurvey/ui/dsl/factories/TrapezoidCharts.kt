/*
 * Creates a TrapezoidChart in the Ui's context, assigns the given view id, then runs the caller's
 * init block on the new view before returning it.
 */
package com.alvavia.usurvey.ui.dsl.factories

import com.alvavia.usurvey.ui.view.chart.trapezoid.TrapezoidChart
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.wrapCtxIfNeeded

fun Ui.trapezoidChart(id: Int, init: TrapezoidChart.() -> Unit = {}): TrapezoidChart {
    val view = TrapezoidChart(ctx.wrapCtxIfNeeded(0))
    view.id = id
    view.init()
    return view
}
