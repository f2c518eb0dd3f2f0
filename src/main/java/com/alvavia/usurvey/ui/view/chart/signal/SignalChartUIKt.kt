/*
 * Creates a SignalChartUI from the Ui's context, sets its root id, then applies init.
 */
package com.alvavia.usurvey.ui.view.chart.signal

import splitties.views.dsl.core.Ui

inline fun Ui.signalChart(id: Int, init: SignalChartUI.() -> Unit = {}): SignalChartUI {
    return SignalChartUI(ctx)
        .apply { root.id = id }
        .apply(init)
}
