package com.alvavia.usurvey.ui.dsl.factories

import com.github.mikephil.charting.charts.LineChart
import com.alvavia.usurvey.ui.view.chart.trapezoid.TrapezoidChart
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.wrapCtxIfNeeded

/**
 * Id is set before init runs, so init may read or replace it.
 */
fun Ui.lineChart(id: Int, init: LineChart.() -> Unit = {}): LineChart {
    val view = LineChart(ctx.wrapCtxIfNeeded(0))
    view.id = id
    view.init()
    return view
}

/**
 * The default init leaves the chart unconfigured beyond its id.
 */
fun Ui.trapezoidChart(id: Int, init: TrapezoidChart.() -> Unit = {}): TrapezoidChart {
    val view = TrapezoidChart(ctx.wrapCtxIfNeeded(0))
    view.id = id
    view.init()
    return view
}
