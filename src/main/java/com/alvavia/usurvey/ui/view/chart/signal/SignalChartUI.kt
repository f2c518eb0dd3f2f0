/*
 * Draws a signal-strength history as a line chart, with a dashed limit line marking the best
 * value. Callers build it, may set the three colors, then push state through update. Each update
 * rebuilds both y-axes, fits the y range around the entries and the best value, sets the x range
 * from entry times and replaces the chart data. The left axis labels the best line with a text
 * resource and the right axis with its dBm value. A custom renderer and formatter pair make those
 * the only tick labels, and only the first update animates.
 */
package com.alvavia.usurvey.ui.view.chart.signal

import android.content.Context
import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.alvavia.usurvey.common.SignalStrength
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.factories.lineChart
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.wifi.WifiSignalStrength
import splitties.views.dsl.core.Ui

class SignalChartUI(override val ctx: Context) : Ui {

    /**
     * Declared before chart, so the axis text colors set in the chart's builder read these
     * defaults. Later changes reach the axes only on an update that has a best value.
     */
    var color: CommonColor = AppTheme.Color.ACCENT.asCommon()
    var colorAxis: CommonColor = AppTheme.Color.ACCENT.asCommon()
    var colorLimitLine: CommonColor = AppTheme.Color.ACCENT.asCommon()

    /**
     * Starts at the WifiSignalStrength MIN to MAX dBm span. Update replaces it only when a best
     * value is present; setupAxisRange copies it onto an axis.
     */
    private var yAxisRange: IntRange = IntRange(WifiSignalStrength.MIN.dbm, WifiSignalStrength.MAX.dbm)

    private val chart = lineChart(staticViewId("chart")) {
        xAxis.apply {
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setDrawLabels(false)
            setDrawLimitLinesBehindData(false)
            position = XAxis.XAxisPosition.BOTTOM
        }
        axisLeft.apply {
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setDrawLabels(true)
            setDrawLimitLinesBehindData(false)
            textColor = colorAxis.toColorInt(ctx)
            textSize = 12f
        }
        axisRight.apply {
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setDrawLabels(true)
            textColor = colorAxis.toColorInt(ctx)
            textSize = 12f
        }
        legend.isEnabled = false
        description.isEnabled = false
        setTouchEnabled(false)
        minOffset = HORIZONTAL_MARGIN_DP.toFloat()
        setNoDataText(null)
    }

    override val root: View = chart

    /**
     * Both axes always get the same range, so right-axis labels sit at the same height as the
     * left-axis data.
     */
    private fun setYAxisRange(value: IntRange) {
        this.yAxisRange = value
        setupAxisRange(chart.axisLeft)
        setupAxisRange(chart.axisRight)
    }

    private fun setupAxisRange(axis: YAxis) {
        axis.axisMinimum = yAxisRange.first.toFloat()
        axis.axisMaximum = yAxisRange.last.toFloat()
    }

    /**
     * The label is empty because the text beside the line comes from the custom axis labels
     * instead.
     */
    private fun bestLimitLine(best: SignalStrength): LimitLine {
        return LimitLine(best.dbm.toFloat(), "").apply {
            lineColor = colorLimitLine.toColorInt(ctx)
            enableDashedLine(10f, 10f, 5f)
            lineWidth = CHART_BEST_LINE_WIDTH_DP
        }
    }

    private fun updateLeftAxis(lineChart: LineChart, best: SignalStrength?) {
        // Runs before the null check so an old best line is cleared when best disappears; the
        // labels go with it.
        lineChart.axisLeft.removeAllLimitLines()
        if (best == null) {
            // With no best value, every label goes blank. The renderer and y range stay as last
            // set.
            lineChart.axisLeft.valueFormatter = CustomAxisFormatter(emptyList())
            return
        }

        lineChart.axisLeft.addLimitLine(bestLimitLine(best))

        // One label, placed exactly at the best dBm value, which the renderer turns into the only
        // tick on this axis.
        val labels = listOf(
            AxisLabel(best.dbm.toFloat(), Text.Resource(R.string.fragment_sote_detail_screen_chart_best_label))
        )

        chart.rendererLeftYAxis = (
            CustomYAxisRenderer(
                labels,
                lineChart.viewPortHandler,
                lineChart.axisLeft,
                lineChart.rendererLeftYAxis.transformer
            )
        )
        lineChart.axisLeft.valueFormatter = CustomAxisFormatter(labels)
        setupAxisRange(lineChart.axisLeft)
        lineChart.axisLeft.textColor = colorAxis.toColorInt(ctx)
    }

    private fun updateRightAxis(lineChart: LineChart, best: SignalStrength?) {
        // Without best the labels are cleared, as on the left axis.
        if (best == null) {
            lineChart.axisRight.valueFormatter = CustomAxisFormatter(emptyList())
            return
        }
        // The right side shows the best value's own dBm number, not the resource text used on the
        // left.
        val labels = listOf(
            AxisLabel(best.dbm.toFloat(), Text.String(best.dbm))
        )
        lineChart.rendererRightYAxis = (
            CustomYAxisRenderer(
                labels,
                lineChart.viewPortHandler,
                lineChart.axisRight,
                lineChart.rendererRightYAxis.transformer
            )
        )
        lineChart.axisRight.valueFormatter = CustomAxisFormatter(labels)
        setupAxisRange(lineChart.axisRight)
        lineChart.axisRight.textColor = colorAxis.toColorInt(ctx)
    }

    private var chartAnimated = false

    fun update(data: SignalChart.Model) {
        updateLeftAxis(chart, data.best)
        updateRightAxis(chart, data.best)

        if (data.best != null) {
            // Pads the span of entries and best by Y_AXIS_MARGIN on each side. For example,
            // entries from -70 to -55 with best -60 give min(-70, -60) - 8 = -78 and max(-55, -60)
            // + 8 = -47. With no entries, the best value alone gives -68..-52.
            val yAxisMin = minOf(
                data.entries.map { it.signal.dbm }.minOrNull() ?: data.best.dbm,
                data.best.dbm
            ) - Y_AXIS_MARGIN
            val yAxisMax = maxOf(
                data.entries.map { it.signal.dbm }.maxOrNull() ?: data.best.dbm,
                data.best.dbm
            ) + Y_AXIS_MARGIN
            setYAxisRange(IntRange(yAxisMin, yAxisMax))
        }

        if (data.entries.isNotEmpty()) {
            // The first and last entries bound the x axis, so entries are expected in ascending
            // time order.
            chart.xAxis.axisMinimum = data.entries.first().time.toFloat()
            chart.xAxis.axisMaximum = data.entries.last().time.toFloat()
        }

        // Builds the library's Entry, with time as x and dBm as y, not SignalChart.Entry.
        val dataSet = LineDataSet(data.entries.map { Entry(it.time.toFloat(), it.signal.dbm.toFloat()) }, "").apply {
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            lineWidth = CHART_LINE_WIDTH_DP
            setDrawCircles(false)
            color = this@SignalChartUI.color.toColorInt(chart.context)
            setDrawValues(false)
            setDrawIcons(false)
            // Plotted against the left axis; the right axis shares its range.
            axisDependency = YAxis.AxisDependency.LEFT
        }

        // Data is replaced wholesale on every update; nothing accumulates in the chart.
        chart.data = LineData(dataSet)

        // The flag is set even if this first update has no entries. Later updates just redraw
        // without animation.
        if (!chartAnimated) {
            chartAnimated = true
            chart.animateX(ANIMATION_DURATION_MILLIS)
        } else {
            chart.invalidate()
        }
    }

    /**
     * Inner so it can resolve Text values with ctx. Values with no matching label, and labels
     * resolving to null, render as an empty string.
     */
    private inner class CustomAxisFormatter(private val labels: List<AxisLabel>) : ValueFormatter() {

        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            val label = labels.firstOrNull { it.value == value }?.label ?: return ""
            return label.stringValue(ctx) ?: ""
        }

    }

    // Places axis entries only at the given label values
    private class CustomYAxisRenderer(
        private val labels: List<AxisLabel>,
        viewPortHandler: ViewPortHandler,
        xAxis: YAxis,
        trans: Transformer
    ) : YAxisRenderer(viewPortHandler, xAxis, trans) {

        /**
         * Ignores min and max and uses the label values as the tick positions. Ticks therefore
         * equal label values exactly, which lets the formatter match them with ==.
         */
        override fun computeAxisValues(min: Float, max: Float) {
            mAxis.mEntries = labels.map { it.value }.toFloatArray()
            mAxis.mEntryCount = mAxis.mEntries.size
        }

    }

    /**
     * Pairs a y position in dBm with the text drawn there.
     */
    private class AxisLabel(
        val value: Float,
        val label: Text
    )

    companion object {
        private const val ANIMATION_DURATION_MILLIS = 200
        /**
         * In dBm, the units of the y axis.
         */
        private const val Y_AXIS_MARGIN = 8
        private const val CHART_LINE_WIDTH_DP = 2f
        private const val CHART_BEST_LINE_WIDTH_DP = 1f
        private const val HORIZONTAL_MARGIN_DP = 16
    }

}
