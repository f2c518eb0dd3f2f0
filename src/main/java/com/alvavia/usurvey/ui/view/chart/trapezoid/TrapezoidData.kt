/*
 * Lets bar-chart machinery carry trapezoid data sets; every constructor passes its data sets
 * straight to BarData.
 */
package com.alvavia.usurvey.ui.view.chart.trapezoid

import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

/**
 * Chart data holding trapezoid data sets; bar width is not supported.
 */
class TrapezoidData : BarData {

    constructor() : super()

    constructor(vararg dataSets: IBarDataSet) : super(*dataSets)

    constructor(dataSets: List<IBarDataSet>) : super(dataSets)

    /**
     * Widths come from each entry's extras instead, so both width accessors throw
     * IllegalStateException.
     */
    override fun setBarWidth(mBarWidth: Float) {
        throw IllegalStateException("TrapezoidData doesn't support bar width")
    }

    override fun getBarWidth(): Float {
        throw IllegalStateException("TrapezoidData doesn't support bar width")
    }
}
