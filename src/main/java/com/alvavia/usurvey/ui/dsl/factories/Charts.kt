/*
 * Creates a LineChart on the Ui's context, assigns the id, runs the optional init block and
 * returns the chart.
 */
package com.alvavia.usurvey.ui.dsl.factories

import com.github.mikephil.charting.charts.LineChart
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.wrapCtxIfNeeded

fun Ui.lineChart(id: Int, init: LineChart.() -> Unit = {}): LineChart {
    val view = LineChart(ctx.wrapCtxIfNeeded(0))
    view.id = id
    view.init()
    return view
}
