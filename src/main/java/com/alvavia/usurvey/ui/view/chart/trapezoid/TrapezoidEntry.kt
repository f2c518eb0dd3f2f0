package com.alvavia.usurvey.ui.view.chart.trapezoid

import com.github.mikephil.charting.data.BarEntry

/**
 * A bar drawn as a trapezoid centred on x, from the zero line to y, with its own top and bottom
 * widths (in x units).
 */
open class TrapezoidEntry(x: Float, y: Float, topWidth: Float, bottomWidth: Float) :
    BarEntry(x, y, TrapezoidExtras(topWidth, bottomWidth)) {

    data class TrapezoidExtras(val topWidth: Float, val bottomWidth: Float)
}
