// Stand-in for MPAndroidChart (not served by the registry): only the members this project calls.
package com.github.mikephil.charting.data

import android.graphics.drawable.Drawable
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/** A value of a chart; data is whatever its chart wants to carry along. */
open class Entry(var x: Float, var y: Float, var data: Any? = null)

open class BarEntry(x: Float, y: Float, data: Any? = null) : Entry(x, y, data)

/**
 * Bars with their fill colours (colors), border colours (value text colours) and border width;
 * stackLabels holds a label for each entry.
 */
class BarDataSet(private val entries: List<BarEntry>, val label: String) : IBarDataSet {
    var barBorderWidth: Float = 0f
    var colors: List<Int> = listOf(0)
    var valueTextColors: List<Int> = listOf(0)
        private set
    var stackLabels: Array<String> = arrayOf()
    var valueTextSize: Float = 10f
    var axisDependency: YAxis.AxisDependency = YAxis.AxisDependency.LEFT
    var isDrawValuesEnabled: Boolean = true
        private set

    fun setValueTextColors(colors: List<Int>) { valueTextColors = colors }
    fun setDrawValues(enabled: Boolean) { isDrawValuesEnabled = enabled }

    override val entryCount: Int get() = entries.size
    override fun getEntryForIndex(index: Int): BarEntry? = entries.getOrNull(index)
}

open class BarData(dataSets: List<IBarDataSet>) {
    constructor() : this(emptyList())
    constructor(vararg dataSets: IBarDataSet) : this(dataSets.toList())

    val dataSets: MutableList<IBarDataSet> = dataSets.toMutableList()
    private var barWidthValue = 0.85f

    fun addDataSet(dataSet: IBarDataSet) { dataSets.add(dataSet) }

    open fun setBarWidth(mBarWidth: Float) { barWidthValue = mBarWidth }
    open fun getBarWidth(): Float = barWidthValue

    private val xValues: List<Float> get() = dataSets.flatMap { set -> (0 until set.entryCount).mapNotNull { set.getEntryForIndex(it)?.x } }

    /** The lowest and highest x of all entries (0 without entries). */
    val xMin: Float get() = xValues.minOrNull() ?: 0f
    val xMax: Float get() = xValues.maxOrNull() ?: 0f
}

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
