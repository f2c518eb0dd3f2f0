/*
 * Builds a WirelessChartUI from the Ui's context, sets its root view id, then runs the optional
 * init block.
 */
package com.alvavia.usurvey.ui.view.chart.wireless

import androidx.annotation.IdRes
import splitties.views.dsl.core.Ui

fun Ui.wirelessChart(@IdRes id: Int, init: WirelessChartUI.() -> Unit = {}): WirelessChartUI {
    return WirelessChartUI(ctx).also {
        it.root.id = id
        init(it)
    }
}
