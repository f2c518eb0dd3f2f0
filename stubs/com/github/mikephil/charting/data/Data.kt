// Stand-in for MPAndroidChart (not served by the registry): only the members this project calls.
package com.github.mikephil.charting.data

import android.graphics.drawable.Drawable
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

open class Entry(var x: Float, var y: Float)

class LineData(val dataSets: List<ILineDataSet>) {
    constructor(vararg dataSets: ILineDataSet) : this(dataSets.toList())
}

class LineDataSet(override val entries: List<Entry>, val label: String) : ILineDataSet {
    enum class Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    var mode: Mode = Mode.LINEAR
    var lineWidth: Float = 1f
    override var color: Int = 0
    var fillDrawable: Drawable? = null
    var fillFormatter: IFillFormatter? = null
    var axisDependency: YAxis.AxisDependency = YAxis.AxisDependency.LEFT
    var isDrawFilledEnabled: Boolean = false
        private set
    /** The fill below the line is not drawn by this stand-in; its settings are kept. */
    var fillColor: Int = 0
    var fillAlpha: Int = 85

    fun setDrawCircles(enabled: Boolean) {}
    fun setDrawValues(enabled: Boolean) {}
    fun setDrawIcons(enabled: Boolean) {}
    fun setDrawFilled(enabled: Boolean) { isDrawFilledEnabled = enabled }

    val values: List<Entry> get() = entries

    /** The highlight line is not drawn by this stand-in; its settings are kept. */
    var highLightColor: Int = 0
    fun setDrawHorizontalHighlightIndicator(enabled: Boolean) {}
    fun enableDashedHighlightLine(lineLength: Float, spaceLength: Float, phase: Float) {}
}
