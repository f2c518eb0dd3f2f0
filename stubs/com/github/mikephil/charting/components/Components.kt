// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry): a
// chart renderer, not rebuilt; only the members this project calls, written from those calls.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.ValueFormatter

open class ComponentBase {
    var isEnabled: Boolean = true
}

class Legend : ComponentBase()

class Description : ComponentBase()

/**
 * An axis: its range, the values that get a tick (mEntries) and how the ticks are labelled.
 */
open class AxisBase : ComponentBase() {
    @JvmField var mEntries: FloatArray = FloatArray(0)
    @JvmField var mEntryCount: Int = 0

    var axisMinimum: Float = 0f
    var axisMaximum: Float = 0f
    var textColor: Int = 0
    var textSize: Float = 10f
    var gridLineWidth: Float = 1f
    var valueFormatter: ValueFormatter? = null

    var axisLineColor: Int = 0
        private set
    var gridColor: Int = 0
        private set
    var isDrawAxisLineEnabled: Boolean = true
        private set
    var isDrawGridLinesEnabled: Boolean = true
        private set
    var isDrawLabelsEnabled: Boolean = true
        private set

    fun setDrawAxisLine(enabled: Boolean) { isDrawAxisLineEnabled = enabled }
    fun setDrawGridLines(enabled: Boolean) { isDrawGridLinesEnabled = enabled }
    fun setDrawLabels(enabled: Boolean) { isDrawLabelsEnabled = enabled }
    fun setDrawLimitLinesBehindData(enabled: Boolean) {}

    /** Horizontal lines at given values (drawn by the chart in the line colour). */
    val limitLines: MutableList<LimitLine> = mutableListOf()
    fun addLimitLine(line: LimitLine) { limitLines += line }
    fun removeAllLimitLines() = limitLines.clear()
    fun setAxisLineColor(color: Int) { axisLineColor = color }
    fun setGridColor(color: Int) { gridColor = color }

    /** The label of a tick value: the formatter's, else the value itself. */
    fun labelOf(value: Float): String = valueFormatter?.getAxisLabel(value, this) ?: value.toString()
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    var position: XAxisPosition = XAxisPosition.TOP
}

class YAxis(val axisDependency: AxisDependency = AxisDependency.LEFT) : AxisBase() {
    enum class AxisDependency { LEFT, RIGHT }
}

class LimitLine(val limit: Float, val label: String) {
    var lineColor: Int = 0
    var lineWidth: Float = 1f
    /** The stand-in draws the line solid. */
    fun enableDashedLine(lineLength: Float, spaceLength: Float, phase: Float) {}
}
