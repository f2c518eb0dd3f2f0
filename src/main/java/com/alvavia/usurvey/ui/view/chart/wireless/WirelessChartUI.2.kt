/*
 * Draws a line chart of wireless readings for three chart types and redraws it from a model passed
 * to update. For an available model, update installs a value formatter and a custom renderer on
 * each axis, pins both axis ranges per type, and replaces the chart data with one filled bezier
 * data set per line segment. The renderers place ticks only at the values of a fixed per-type
 * label list, and the formatter turns each tick back into text by looking up that same value. The
 * first available update animates along X and later ones only invalidate; a hidden model removes
 * the chart from layout.
 */
package com.alvavia.usurvey.ui.view.chart.wireless

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.lib.utils.view.setGone
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.factories.lineChart
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.model.withAlpha
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.core.Ui
import java.util.concurrent.TimeUnit

/**
 * A Ui whose root view is the chart itself, so hiding the chart hides the whole UI; callers change
 * it only through update.
 */
class WirelessChartUI(override val ctx: Context) : Ui {

    companion object {
        const val ANIMATION_DURATION_MILLIS = 500
        const val CHART_COLOR_ALPHA = 0.4f
        const val HORIZONTAL_MARGIN_DP = 16
    }

    /**
     * Set on the first available update so animateX runs once per instance; it is never reset, so
     * later updates redraw without animation.
     */
    private var chartAnimated = false
    private val chart: LineChart = lineChart(staticViewId("chart")) {
        xAxis.apply {
            setDrawAxisLine(true)
            setDrawGridLines(true)

            setDrawLabels(true)
            setDrawLimitLinesBehindData(false)

            position = XAxis.XAxisPosition.BOTTOM
        }
        axisLeft.apply {
            setDrawAxisLine(true)
            setDrawGridLines(true)

            setDrawLabels(true)
            setDrawLimitLinesBehindData(false)
        }

        axisRight.apply {
            setDrawAxisLine(true)
            setDrawGridLines(false)

            setDrawLabels(false)

            // Multiplying by density turns 0.8 dp into pixels for the grid line width.
            gridLineWidth = context.resources.displayMetrics.density * 0.8f
        }
        // One theme attribute colour is resolved against the chart context and used for the text,
        // axis line and grid of all three axes.
        val labelsColor: CommonColor = CommonColor.Attr(R.attr.chart_common_axis_labels)
        xAxis.apply {
            textColor = labelsColor.toColorInt(context)
            setAxisLineColor(labelsColor.toColorInt(context))
            setGridColor(labelsColor.toColorInt(context))
        }
        axisLeft.apply {
            textColor = labelsColor.toColorInt(context)
            setAxisLineColor(labelsColor.toColorInt(context))
            setGridColor(labelsColor.toColorInt(context))
        }
        axisRight.apply {
            textColor = labelsColor.toColorInt(context)
            setAxisLineColor(labelsColor.toColorInt(context))
            setGridColor(labelsColor.toColorInt(context))
        }
        legend.isEnabled = false
        description.isEnabled = false
        // With touch disabled the chart is display-only, so no dragging or zooming changes the
        // pinned axis ranges.
        setTouchEnabled(false)

        // Minimum padding around the chart content, given in dp.
        setMinOffset(HORIZONTAL_MARGIN_DP.toFloat())
        setNoDataText(null)
    }
    override val root: View = chart

    /**
     * Pins the axis to the two ends of the type's Y range so it does not autoscale to the data,
     * e.g. WIFI_SIGNAL gives a minimum of -95 and a maximum of -20.
     */
    fun YAxis.setupVisibleRange(
        type: WirelessChart.Type
    ) {
        val yRange = type.getChartRangeY()
        axisMinimum = yRange.first.toFloat()
        axisMaximum = yRange.last.toFloat()
    }

    /**
     * Models that are neither Available nor Hidden leave the chart untouched.
     */
    fun update(data: WirelessChart.Model) {
        if (data is WirelessChart.Model.Available) {
            chart.setVisible()

            chart.axisLeft.valueFormatter = CustomAxisFormatter(data.type.getYAxisLabels())
            // The left Y renderer is rebuilt on every update with the new type's labels, reusing
            // the current renderer's transformer so values still map to the same pixels.
            chart.rendererLeftYAxis = CustomYAxisRenderer(data.type.getYAxisLabels(), chart.viewPortHandler, chart.axisLeft, chart.rendererLeftYAxis.transformer)
            chart.axisLeft.setupVisibleRange(data.type)

            chart.xAxis.valueFormatter = CustomAxisFormatter(data.type.getXAxisLabels())
            // The X renderer takes the LEFT transformer, the same one the data sets use through
            // their axis dependency.
            chart.setXAxisRenderer(CustomAxisRenderer(data.type.getXAxisLabels(), chart.viewPortHandler, chart.xAxis, chart.getTransformer(YAxis.AxisDependency.LEFT)))
            // For WIFI_EXPERIENCE each call to getChartRangeX reads the clock again, and the X
            // labels are also placed relative to the end of that range.
            chart.xAxis.axisMinimum = data.type.getChartRangeX().first.toFloat()
            chart.xAxis.axisMaximum = data.type.getChartRangeX().last.toFloat()

            // Each segment becomes its own data set, so no line is drawn across the gap between
            // two segments; pair first is x and second is y, and the set label stays empty because
            // the legend is disabled.
            chart.data = LineData(
                data.lineSegments.map { segment ->
                    LineDataSet(
                        segment.values.map { Entry(it.first, it.second) },
                        ""
                    )
                        .apply {
                            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                            lineWidth = 1.5f
                            setDrawCircles(false)
                            color = AppTheme.Color.ACCENT.asCommon().toColorInt(chart.context)

                            setDrawValues(false)
                            setDrawIcons(false)
                            setDrawFilled(true)
                            // Vertical gradient from the accent colour at 0.4 alpha at the top to
                            // fully transparent at the bottom, drawn under each line.
                            fillDrawable = GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                intArrayOf(
                                    AppTheme.Color.ACCENT.asCommon().withAlpha(CHART_COLOR_ALPHA).toColorInt(chart.context),
                                    Color.TRANSPARENT
                                )
                            ).apply {
                                gradientType = GradientDrawable.LINEAR_GRADIENT
                            }
                            // fill down to the bottom of the visible Y range
                            fillFormatter = IFillFormatter { _, _ ->
                                chart.axisLeft.axisMinimum
                            }

                            // Binds the sets to the left axis, whose range was pinned above, so
                            // the fill floor and the Y labels share one scale.
                            axisDependency = YAxis.AxisDependency.LEFT
                        }
                }
            )
            if (!chartAnimated) {
                chartAnimated = true
                chart.animateX(ANIMATION_DURATION_MILLIS)
            } else {
                chart.invalidate()
            }
        } else if (data is WirelessChart.Model.Hidden) {
            // Gone rather than invisible, so the chart takes no space in the layout.
            chart.setGone()
        }
    }

    /**
     * Three ticks counted back from the end of the X range. With end E for WIFI_EXPERIENCE they
     * sit at E-86,400,000, E-43,200,000 and E ms.
     */
    private fun WirelessChart.Type.getXAxisLabels(): List<AxisLabel> {
        return when (this) {
            WirelessChart.Type.WIFI_EXPERIENCE -> {
                listOf(
                    AxisLabel(
                        value = (getChartRangeX().last - TimeUnit.MILLISECONDS.convert(24L, TimeUnit.HOURS)).toFloat(),
                        label = Text.Resource(R.string.wifi_experience_chart_label_before24)
                    ),
                    AxisLabel(
                        value = (getChartRangeX().last - TimeUnit.MILLISECONDS.convert(12L, TimeUnit.HOURS)).toFloat(),
                        label = Text.Resource(R.string.wifi_experience_chart_label_before12h)
                    ),
                    AxisLabel(
                        value = getChartRangeX().last.toFloat(),
                        label = Text.Resource(R.string.wifi_experience_chart_label_now)
                    )
                )
            }
            // The signal types have an X range ending at 0, so their ticks fall at -20,000,
            // -10,000 and 0, inside the -30,000..0 window.
            WirelessChart.Type.WIFI_SIGNAL, WirelessChart.Type.CELLULAR_SIGNAL -> {
                listOf(
                    AxisLabel(
                        value = (getChartRangeX().last - TimeUnit.MILLISECONDS.convert(20L, TimeUnit.SECONDS)).toFloat(),
                        label = Text.Resource(R.string.wireless_signal_chart_label_before_20s)
                    ),
                    AxisLabel(
                        value = (getChartRangeX().last - TimeUnit.MILLISECONDS.convert(10L, TimeUnit.SECONDS)).toFloat(),
                        label = Text.Resource(R.string.wireless_signal_chart_label_before_10s)
                    ),
                    AxisLabel(
                        value = getChartRangeX().last.toFloat(),
                        label = Text.Resource(R.string.wireless_signal_chart_label_now)
                    )
                )
            }
        }

    }

    /**
     * For the signal types the first label sits one below the range minimum, e.g. -96 for
     * WIFI_SIGNAL, and carries the unit text, while the tick at -20 has empty text. The
     * WIFI_EXPERIENCE percentages 20 to 100 all lie inside 0..101.
     */
    private fun WirelessChart.Type.getYAxisLabels(): List<AxisLabel> {
        return when (this) {
            WirelessChart.Type.WIFI_EXPERIENCE -> {
                listOf(
                    AxisLabel(value = 20f, label = Text.String("20%")),
                    AxisLabel(value = 40f, label = Text.String("40%")),
                    AxisLabel(value = 60f, label = Text.String("60%")),
                    AxisLabel(value = 80f, label = Text.String("80%")),
                    AxisLabel(value = 100f, label = Text.String("100%"))
                )
            }
            WirelessChart.Type.WIFI_SIGNAL -> {
                listOf(
                    AxisLabel(value = (getChartRangeY().first - 1).toFloat(), label = Text.Resource(R.string.unit_dbm)),
                    AxisLabel(value = -80f, label = Text.String("-80")),
                    AxisLabel(value = -60f, label = Text.String("-60")),
                    AxisLabel(value = -40f, label = Text.String("-40")),
                    AxisLabel(value = -20f, label = Text.String(""))
                )
            }
            WirelessChart.Type.CELLULAR_SIGNAL -> {
                listOf(
                    AxisLabel(value = (getChartRangeY().first - 1).toFloat(), label = Text.Resource(R.string.unit_dbm)),
                    AxisLabel(value = -100f, label = Text.String("-100")),
                    AxisLabel(value = -80f, label = Text.String("-80")),
                    AxisLabel(value = -60f, label = Text.String("-60")),
                    AxisLabel(value = -40f, label = Text.String("-40")),
                    AxisLabel(value = -20f, label = Text.String(""))
                )
            }
        }
    }

    /**
     * Both ends feed axisMinimum and axisMaximum through setupVisibleRange; for WIFI_EXPERIENCE
     * the upper bound 101 lies just above the 100% label.
     */
    private fun WirelessChart.Type.getChartRangeY(): IntRange {
        return when (this) {
            WirelessChart.Type.WIFI_EXPERIENCE -> 0..101
            WirelessChart.Type.WIFI_SIGNAL -> -95..-20
            WirelessChart.Type.CELLULAR_SIGNAL -> -120..-20
        }
    }

    /**
     * Example for WIFI_EXPERIENCE: the step is 300,000 ms, and a time of 1,000,100,000 leaves a
     * remainder of 200,000, giving an end of 1,000,200,000 and a start 108,000,000 ms (30 hours)
     * earlier. A time already on a step boundary still moves a full step ahead.
     */
    private fun WirelessChart.Type.getChartRangeX(): LongRange {
        return when (this) {
            WirelessChart.Type.WIFI_EXPERIENCE -> {
                // end is the current time rounded up to the next 5-minute step
                val stepMillis = TimeUnit.MILLISECONDS.convert(5L, TimeUnit.MINUTES)
                val currentTime = System.currentTimeMillis()
                val xEndTimestamp = currentTime - (currentTime % stepMillis) + stepMillis
                val xStartTimestamp = xEndTimestamp - TimeUnit.MILLISECONDS.convert(30L, TimeUnit.HOURS)
                xStartTimestamp..xEndTimestamp
            }
            WirelessChart.Type.WIFI_SIGNAL, WirelessChart.Type.CELLULAR_SIGNAL -> {
                // The signal window is fixed at the 30 seconds up to 0 and does not depend on the
                // clock.
                val endTimestamp = 0L
                val startTimestamp = endTimestamp - TimeUnit.MILLISECONDS.convert(30L, TimeUnit.SECONDS)
                startTimestamp..0
            }
        }
    }

    /**
     * The value is both the tick position handed to the renderer and the key the formatter matches
     * to find the text.
     */
    private class AxisLabel(
        val value: Float,
        val label: Text
    )

    /**
     * Ignores the min and max the library passes in and uses the label values as the axis entries,
     * so the ticks stay the same whatever range is set.
     */
    private class CustomYAxisRenderer(
        private val labels: List<AxisLabel>,
        viewPortHandler: ViewPortHandler,
        axis: YAxis,
        trans: Transformer
    ) : YAxisRenderer(viewPortHandler, axis, trans) {

        override fun computeAxisValues(min: Float, max: Float) {
            val values = labels.map { it.value }.toFloatArray()

            mAxis.mEntryCount = values.size
            mAxis.mEntries = values
        }

    }

    private class CustomAxisRenderer(
        private val labels: List<AxisLabel>,
        viewPortHandler: ViewPortHandler,
        axis: XAxis,
        trans: Transformer
    ) : XAxisRenderer(viewPortHandler, axis, trans) {

        /**
         * Same fixed entries as the Y renderer, then computeSize measures the labels again for the
         * new entries, as the base X renderer does after computing its values.
         */
        override fun computeAxisValues(min: Float, max: Float) {
            val values = labels.map { it.value }.toFloatArray()

            mAxis.mEntryCount = values.size
            mAxis.mEntries = values

            computeSize()
        }

    }

    /**
     * An inner class so it can use ctx to resolve Text. Values are matched by exact float
     * equality, which holds for ticks taken from the label list; any other value gets an empty
     * string.
     */
    private inner class CustomAxisFormatter(private val labels: List<AxisLabel>) : ValueFormatter() {

        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            return labels.firstOrNull { it.value == value }?.label?.stringValue(ctx) ?: ""
        }
    }
}
