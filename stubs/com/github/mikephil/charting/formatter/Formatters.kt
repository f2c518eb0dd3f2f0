// Stand-in for MPAndroidChart (not served by the registry): only the members this project calls.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/** Where the area under a line is filled down (or up) to. */
fun interface IFillFormatter {
    fun getFillLinePosition(dataSet: ILineDataSet?, dataProvider: Any?): Float
}

abstract class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
    open fun getFormattedValue(value: Float, axis: AxisBase?): String = getFormattedValue(value)
    open fun getAxisLabel(value: Float, axis: AxisBase?): String = getFormattedValue(value)
}
