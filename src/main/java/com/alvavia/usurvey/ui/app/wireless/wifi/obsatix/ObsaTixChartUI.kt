/*
 * Draws a rolling 30 second line chart of one of three sample models (Wi-Fi signal, throughput or
 * latency) on a single LineChart that is built once and reused. Each call to update swaps in fresh
 * axis formatters and renderers built from a fixed label list for the model, sets the visible Y
 * range, rebuilds all line data sets from the model, then applies marker highlights and redraws.
 * The Y range state (yRange, yRangeAnimatedLast, yRangeMaxAnimator) persists across calls, so the
 * Y maximum can animate between ranges. previousData records the last model so a change of model
 * kind can reset that state first. Every data set, including an invisible first set used only for
 * highlight lines, is plotted against the right Y axis.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix

import android.animation.ValueAnimator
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
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.common.SignalStrength
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.wireless.SignalStrengthUiMixin
import com.alvavia.usurvey.ui.dsl.factories.lineChart
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.model.withAlpha
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.view.staticViewId
import java.util.concurrent.TimeUnit
import splitties.views.dsl.core.Ui

class ObsaTixChartUI(override val ctx: Context) : Ui, SignalStrengthUiMixin {

    companion object {
        /**
         * Alpha of the top color of each fill gradient, which fades to fully transparent at the
         * bottom.
         */
        const val CHART_FILL_ALPHA = 0.4f
        const val CHART_TOP_LINE_WIDTH_DP = 1.5f
        /**
         * Used as the chart's minimum offset around the plot area.
         */
        const val HORIZONTAL_MARGIN_DP = 16

        /**
         * Length of the animation that moves the Y axis maximum when a throughput or latency range
         * changes.
         */
        const val CHART_Y_RANGE_CHANGE_ANIMATION_DURATION_MILLIS = 1500L
    }

    /**
     * Shared drawing mode for every data set, including the invisible markers set, so highlight
     * lines sit on the same curve as the visible lines.
     */
    val CHART_DRAW_MODE = LineDataSet.Mode.HORIZONTAL_BEZIER

    /**
     * The right Y axis carries labels and grid lines and the left one is hidden, because every
     * data set uses AxisDependency.RIGHT. Touch is disabled, so highlights appear only through
     * highlightValues in update.
     */
    private val chart: LineChart = lineChart(staticViewId("chart")) {
        xAxis.apply {
            setDrawAxisLine(false)
            setDrawGridLines(true)
            setDrawLabels(true)
            setDrawLimitLinesBehindData(false)
            position = XAxis.XAxisPosition.BOTTOM
        }
        axisRight.apply {
            setDrawAxisLine(false)
            setDrawGridLines(true)
            setDrawLabels(true)
            setDrawLimitLinesBehindData(false)
        }
        axisLeft.apply {
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setDrawLabels(false)
        }


        // Both colors are resolved from theme attributes against the chart's context and shared by
        // all three axes.
        val axisLineColor = CommonColor.Attr(R.attr.chart_common_axis_line).toColorInt(context)
        val axisLabelColor = CommonColor.Attr(R.attr.chart_common_axis_labels).toColorInt(context)

        xAxis.apply {
            textColor = axisLabelColor
        }
        axisRight.apply {
            textSize = 11f
        }

        xAxis.apply {
            setAxisLineColor(axisLineColor)
            setGridColor(axisLineColor)
        }
        axisLeft.apply {
            textColor = axisLabelColor
            setAxisLineColor(axisLineColor)
            setGridColor(axisLineColor)
        }
        axisRight.apply {
            textColor = axisLabelColor
            setAxisLineColor(axisLineColor)
            setGridColor(axisLineColor)
        }

        legend.isEnabled = false
        description.isEnabled = false
        setTouchEnabled(false)
        setMinOffset(HORIZONTAL_MARGIN_DP.toFloat())
        marker = ObsaTixChartMarker(this)
        // With null no-data text, the chart draws no placeholder message before the first update.
        setNoDataText(null)
    }

    /**
     * The chart itself is the root view, with no wrapping layout.
     */
    override val root: View = chart

    /**
     * Last model passed to update, compared by class in setupVisibleRange to spot a switch between
     * model kinds.
     */
    private var previousData: ObsaTixChart.Model? = null

    /**
     * Target range of the most recent setAxisRangeAnimated call; null means the next call snaps
     * instead of animating.
     */
    private var yRange: IntRange? = null
    /**
     * Current Y maximum as last written, updated on every animation frame, so a new animation
     * starts from wherever the previous one had got to.
     */
    private var yRangeAnimatedLast: Float? = null
    private var yRangeMaxAnimator: ValueAnimator? = null

    /**
     * Sets the axis minimum at once and, when the range differs from the last one and a previous
     * maximum is known, animates only the maximum. For example, a throughput change from 0..105 to
     * 0..205 sets the minimum to 0 and moves the maximum from 105 to 205 over 1500 ms. The first
     * call, or a call with the same range, snaps both bounds.
     */
    private fun setAxisRangeAnimated(axis: YAxis, range: IntRange) {
        val lastRange = yRange
        if (lastRange != null && lastRange != range) {
            val lastRangeMax = yRangeAnimatedLast
            if (lastRangeMax != null) {
                // Cancels an animation still running so two animators never write the axis maximum
                // at once.
                yRangeMaxAnimator?.cancel()

                yRange = range
                axis.axisMinimum = range.first.toFloat()
                // Starts from lastRangeMax, which may be a value partway through an earlier
                // animation; a change to 0..510 while 105 to 205 is at 150 animates from 150.
                yRangeMaxAnimator = ValueAnimator.ofFloat(lastRangeMax, range.last.toFloat()).apply {
                    duration = CHART_Y_RANGE_CHANGE_ANIMATION_DURATION_MILLIS
                    // Each frame stores the animated value before writing it to the axis, keeping
                    // yRangeAnimatedLast in step with what is drawn.
                    addUpdateListener { animation ->
                        yRangeAnimatedLast = animation.animatedValue as Float
                        axis.axisMaximum = yRangeAnimatedLast!!
                    }
                    start()
                }
            } else {
                // A recorded range with no recorded maximum gets no animation; both bounds snap.
                axis.axisMinimum = range.first.toFloat()
                axis.axisMaximum = range.last.toFloat()
                yRangeAnimatedLast = range.last.toFloat()
            }
        } else {
            axis.axisMinimum = range.first.toFloat()
            axis.axisMaximum = range.last.toFloat()
            yRangeAnimatedLast = range.last.toFloat()
        }

        yRange = range
    }

    /**
     * Resets all range state, so the next setAxisRangeAnimated call takes the snapping path.
     */
    private fun cancelYAxisRangeAnimation() {
        yRangeMaxAnimator?.cancel()
        yRangeMaxAnimator = null
        yRangeAnimatedLast = null
        yRange = null
    }

    /**
     * Wi-Fi signal always uses the fixed -90..-20 range and is set directly. Throughput and
     * latency go through setAxisRangeAnimated so changes between their scale steps animate.
     */
    private fun setupVisibleRange(axis: YAxis, model: ObsaTixChart.Model) {
        val previous = previousData
        // Switching model kinds, such as from throughput to latency, drops the old animation state
        // so the new kind's maximum snaps rather than animating from a value on an unrelated
        // scale.
        if (previous != null && previous.javaClass != model.javaClass) {
            cancelYAxisRangeAnimation()
        }

        val yRange = getChartRangeY(model)
        when (model) {
            is ObsaTixChart.Model.WifiSignal -> {
                axis.axisMinimum = yRange.first.toFloat()
                axis.axisMaximum = yRange.last.toFloat()
            }
            is ObsaTixChart.Model.Throughput -> {
                setAxisRangeAnimated(axis, yRange)
            }
            is ObsaTixChart.Model.Latency -> {
                setAxisRangeAnimated(axis, yRange)
            }
        }
    }

    /**
     * The order matters: formatters and renderers are replaced before the Y range is set, data is
     * replaced before highlights are applied, and previousData is stored last so the next call
     * compares against this one.
     */
    fun update(data: ObsaTixChart.Model) {
        // Shows the chart on every update.
        chart.setVisible()

        // The formatter and the renderer below get equal label lists from getYAxisLabels, so each
        // tick value the renderer emits has a label with exactly the same float for the formatter
        // to match.
        chart.axisRight.valueFormatter = CustomAxisFormatter(getYAxisLabels(data))

        // A new renderer is created each update for the current labels, reusing the transformer of
        // the renderer it replaces.
        chart.rendererRightYAxis = CustomYAxisRenderer(
            labels = getYAxisLabels(data),
            viewPortHandler = chart.viewPortHandler,
            yAxis = chart.axisRight,
            trans = chart.rendererRightYAxis.transformer
        )

        setupVisibleRange(chart.axisRight, data)

        // X labels are relative times, so the same two ticks apply to every model.
        chart.xAxis.valueFormatter = CustomAxisFormatter(getXAxisLabels(data))

        // The X renderer gets the right-axis transformer, the same one all data sets are plotted
        // against.
        chart.setXAxisRenderer(CustomAxisRenderer(
            labels = getXAxisLabels(data),
            viewPortHandler = chart.viewPortHandler,
            xAxis = chart.xAxis,
            trans = chart.getTransformer(YAxis.AxisDependency.RIGHT)
        ))

        // Fixes the X axis to -30000..0, in milliseconds relative to now, matching the offsets
        // produced by xVal.
        val chartRangeX = getChartRangeX(data)
        chart.xAxis.axisMinimum = chartRangeX.start.toFloat()
        chart.xAxis.axisMaximum = chartRangeX.endInclusive.toFloat()

        // Each branch calls the newChartData overload for that model type, and every overload puts
        // the markers set at index 0.
        chart.data = when (data) {
            is ObsaTixChart.Model.WifiSignal -> newChartData(data)
            is ObsaTixChart.Model.Throughput -> newChartData(data)
            is ObsaTixChart.Model.Latency -> newChartData(data)
        }

        // Marker timestamps are turned into the same relative X offsets as the data points,
        // measured from this call's time.
        val now = System.currentTimeMillis()
        chart.highlightValues(
            data.markers.map { marker ->
                val markerTimestamp = marker.timestamp
                ObsaTixChartMarker.Marker(
                    xVal(markerTimestamp, now),
                    0,
                    marker.text,
                    marker.bgColor,
                    marker.textColor
                )
            }.toTypedArray<Highlight>()
        )

        // Explicit redraw after replacing data, ranges and highlights.
        chart.invalidate()
        previousData = data
    }

    /**
     * Resolves the strength's color into an int against this UI's context; used to split Wi-Fi
     * lines into colored sets.
     */
    private fun getChartColorInt(strength: SignalStrength): Int = strength.color.toColorInt(ctx)

    /**
     * Maps each scale step to a range starting at 0 with a top a little above the step's value,
     * e.g. mbps100 gives 0..105, so a sample exactly at 100 stays below the top edge. Wi-Fi signal
     * has one fixed range of -90..-20.
     */
    private fun getChartRangeY(model: ObsaTixChart.Model) =
        when (model) {
            is ObsaTixChart.Model.WifiSignal -> -90..-20
            is ObsaTixChart.Model.Throughput -> {
                when (model.yRange) {
                    ObsaTixChart.Model.Throughput.Range.mbps20 -> 0..21
                    ObsaTixChart.Model.Throughput.Range.mbps50 -> 0..55
                    ObsaTixChart.Model.Throughput.Range.mbps100 -> 0..105
                    ObsaTixChart.Model.Throughput.Range.mbps200 -> 0..205
                    ObsaTixChart.Model.Throughput.Range.mbps300 -> 0..310
                    ObsaTixChart.Model.Throughput.Range.mbps500 -> 0..510
                    ObsaTixChart.Model.Throughput.Range.gbps1 -> 0..1010
                    ObsaTixChart.Model.Throughput.Range.gbps2 -> 0..2010
                }
            }
            is ObsaTixChart.Model.Latency -> {
                when (model.yRange) {
                    ObsaTixChart.Model.Latency.Range.ms100 -> 0..101
                    ObsaTixChart.Model.Latency.Range.ms200 -> 0..201
                    ObsaTixChart.Model.Latency.Range.ms500 -> 0..502
                    ObsaTixChart.Model.Latency.Range.ms1000 -> 0..1010
                    ObsaTixChart.Model.Latency.Range.ms2000 -> 0..2010
                }
            }
        }

    /**
     * Two ticks at fixed offsets from the end of the X range: with the range ending at 0, they
     * land at -20000 and -10000.
     */
    private fun getXAxisLabels(model: ObsaTixChart.Model): List<AxisLabel> =
        listOf(
            AxisLabel(
                value = (getChartRangeX(model).endInclusive - TimeUnit.MILLISECONDS.convert(20, TimeUnit.SECONDS)).toFloat(),
                label = Text.Resource(R.string.wireless_signal_chart_label_before_20s)
            ),
            AxisLabel(
                value = (getChartRangeX(model).endInclusive - TimeUnit.MILLISECONDS.convert(10, TimeUnit.SECONDS)).toFloat(),
                label = Text.Resource(R.string.wireless_signal_chart_label_before_10s)
            )
        )

    /**
     * Each list begins with a label at the range minimum that shows the unit string instead of a
     * number, e.g. 0 is labeled with unit_ms for latency. The remaining entries are the numbered
     * ticks; since CustomAxisFormatter takes the first exact match, an entry with an equal value
     * later in the list is never shown.
     */
    private fun getYAxisLabels(model: ObsaTixChart.Model): List<AxisLabel> =
        when (model) {
            is ObsaTixChart.Model.WifiSignal -> {
                listOf(
                    AxisLabel(value = getChartRangeY(model).first.toFloat(), label = Text.Resource(R.string.unit_dbm)),
                    AxisLabel(value = -90f, label = Text.String("")),
                    AxisLabel(value = -80f, label = Text.String("-80")),
                    AxisLabel(value = -70f, label = Text.String("-70")),
                    AxisLabel(value = -60f, label = Text.String("-60")),
                    AxisLabel(value = -50f, label = Text.String("-50")),
                    AxisLabel(value = -40f, label = Text.String("-40")),
                    AxisLabel(value = -30f, label = Text.String("-30")),
                    AxisLabel(value = -20f, label = Text.String(""))
                )
            }
            is ObsaTixChart.Model.Throughput -> {
                when (model.yRange) {
                    ObsaTixChart.Model.Throughput.Range.mbps20 -> {
                        listOf(
                            AxisLabel(value = getChartRangeY(model).first.toFloat(), label = Text.Resource(R.string.unit_mbps)),
                            AxisLabel(value = 5f, label = Text.String("5")),
                            AxisLabel(value = 10f, label = Text.String("10")),
                            AxisLabel(value = 15f, label = Text.String("15")),
                            AxisLabel(value = 20f, label = Text.String("20")),
                            AxisLabel(value = 30f, label = Text.String("30")),
                            AxisLabel(value = 40f, label = Text.String("40")),
                            AxisLabel(value = 50f, label = Text.String("50"))
                        )
                    }
                    ObsaTixChart.Model.Throughput.Range.mbps50 -> {
                        listOf(
                            AxisLabel(value = getChartRangeY(model).first.toFloat(), label = Text.Resource(R.string.unit_mbps)),
                            AxisLabel(value = 10f, label = Text.String("10")),
                            AxisLabel(value = 20f, label = Text.String("20")),
                            AxisLabel(value = 30f, label = Text.String("30")),
                            AxisLabel(value = 40f, label = Text.String("40")),
                            AxisLabel(value = 50f, label = Text.String("50")),
                            AxisLabel(value = 60f, label = Text.String("60")),
                            AxisLabel(value = 80f, label = Text.String("80")),
                            AxisLabel(value = 100f, label = Text.String("100"))
                        )
                    }
                    ObsaTixChart.Model.Throughput.Range.mbps100 -> {
                        listOf(
                            AxisLabel(value = getChartRangeY(model).first.toFloat(), label = Text.Resource(R.string.unit_mbps)),
                            AxisLabel(value = 20f, label = Text.String("20")),
                            AxisLabel(value = 40f, label = Text.String("40")),
                            AxisLabel(value = 60f, label = Text.String("60")),
                            AxisLabel(value = 80f, label = Text.String("80")),
                            AxisLabel(value = 100f, label = Text.String("100")),
                            AxisLabel(value = 150f, label = Text.String("150")),
                            AxisLabel(value = 200f, label = Text.String("200"))
                        )
                    }
                    ObsaTixChart.Model.Throughput.Range.mbps200 -> {
                        listOf(
                            AxisLabel(value = getChartRangeY(model).first.toFloat(), label = Text.Resource(R.string.unit_mbps)),
                            AxisLabel(value = 50f, label = Text.String("50")),
                            AxisLabel(value = 100f, label = Text.String("100")),
                            AxisLabel(value = 150f, label = Text.String("150")),
                            AxisLabel(value = 200f, label = Text.String("200")),
                            AxisLabel(value = 250f, label = Text.String("250")),
                            AxisLabel(value = 300f, label = Text.String("300"))
                        )
                    }
                    ObsaTixChart.Model.Throughput.Range.mbps300 -> {
                        listOf(
                            AxisLabel(value = getChartRangeY(model).first.toFloat(), label = Text.Resource(R.string.unit_mbps)),
                            AxisLabel(value = 50f, label = Text.String("50")),
                            AxisLabel(value = 100f, label = Text.String("100")),
                            AxisLabel(value = 150f, label = Text.String("150")),
                            AxisLabel(value = 200f, label = Text.String("200")),
                            AxisLabel(value = 250f, label = Text.String("250")),
                            AxisLabel(value = 300f, label = Text.String("300")),
                            AxisLabel(value = 400f, label = Text.String("400")),
                            AxisLabel(value = 500f, label = Text.String("500"))
                        )
                    }
                    ObsaTixChart.Model.Throughput.Range.mbps500 -> {
                        listOf(
                            AxisLabel(value = getChartRangeY(model).first.toFloat(), label = Text.Resource(R.string.unit_mbps)),
                            AxisLabel(value = 100f, label = Text.String("100")),
                            AxisLabel(value = 200f, label = Text.String("200")),
                            AxisLabel(value = 300f, label = Text.String("300")),
                            AxisLabel(value = 400f, label = Text.String("400")),
                            AxisLabel(value = 500f, label = Text.String("500")),
                            AxisLabel(value = 600f, label = Text.String("600")),
                            AxisLabel(value = 800f, label = Text.String("800")),
                            AxisLabel(value = 1000f, label = Text.String("1000"))
                        )
                    }
                    ObsaTixChart.Model.Throughput.Range.gbps1 -> {
                        listOf(
                            AxisLabel(value = getChartRangeY(model).first.toFloat(), label = Text.Resource(R.string.unit_mbps)),
                            AxisLabel(value = 200f, label = Text.String("200")),
                            AxisLabel(value = 400f, label = Text.String("400")),
                            AxisLabel(value = 600f, label = Text.String("600")),
                            AxisLabel(value = 800f, label = Text.String("800")),
                            AxisLabel(value = 1000f, label = Text.String("1000")),
                            AxisLabel(value = 1500f, label = Text.String("1500")),
                            AxisLabel(value = 2000f, label = Text.String("2000"))
                        )
                    }
                    ObsaTixChart.Model.Throughput.Range.gbps2 -> {
                        listOf(
                            AxisLabel(value = getChartRangeY(model).first.toFloat(), label = Text.Resource(R.string.unit_mbps)),
                            AxisLabel(value = 500f, label = Text.String("500")),
                            AxisLabel(value = 1000f, label = Text.String("1000")),
                            AxisLabel(value = 1500f, label = Text.String("1500")),
                            AxisLabel(value = 2000f, label = Text.String("2000"))
                        )
                    }
                }
            }
            is ObsaTixChart.Model.Latency -> {
                when (model.yRange) {
                    ObsaTixChart.Model.Latency.Range.ms100 -> {
                        listOf(
                            AxisLabel(value = getChartRangeY(model).first.toFloat(), label = Text.Resource(R.string.unit_ms)),
                            AxisLabel(value = 25f, label = Text.String("25")),
                            AxisLabel(value = 50f, label = Text.String("50")),
                            AxisLabel(value = 75f, label = Text.String("75")),
                            AxisLabel(value = 100f, label = Text.String("100")),
                            AxisLabel(value = 150f, label = Text.String("150")),
                            AxisLabel(value = 200f, label = Text.String("200"))
                        )
                    }
                    ObsaTixChart.Model.Latency.Range.ms200 -> {
                        listOf(
                            AxisLabel(value = getChartRangeY(model).first.toFloat(), label = Text.Resource(R.string.unit_ms)),
                            AxisLabel(value = 50f, label = Text.String("50")),
                            AxisLabel(value = 100f, label = Text.String("100")),
                            AxisLabel(value = 150f, label = Text.String("150")),
                            AxisLabel(value = 200f, label = Text.String("200")),
                            AxisLabel(value = 300f, label = Text.String("300")),
                            AxisLabel(value = 400f, label = Text.String("400")),
                            AxisLabel(value = 500f, label = Text.String("500"))
                        )
                    }
                    ObsaTixChart.Model.Latency.Range.ms500 -> {
                        listOf(
                            AxisLabel(value = getChartRangeY(model).first.toFloat(), label = Text.Resource(R.string.unit_ms)),
                            AxisLabel(value = 100f, label = Text.String("100")),
                            AxisLabel(value = 200f, label = Text.String("200")),
                            AxisLabel(value = 300f, label = Text.String("300")),
                            AxisLabel(value = 400f, label = Text.String("400")),
                            AxisLabel(value = 500f, label = Text.String("500")),
                            AxisLabel(value = 600f, label = Text.String("600")),
                            AxisLabel(value = 800f, label = Text.String("800")),
                            AxisLabel(value = 1000f, label = Text.String("1000"))
                        )
                    }
                    ObsaTixChart.Model.Latency.Range.ms1000 -> {
                        listOf(
                            AxisLabel(value = getChartRangeY(model).first.toFloat(), label = Text.Resource(R.string.unit_ms)),
                            AxisLabel(value = 200f, label = Text.String("200")),
                            AxisLabel(value = 400f, label = Text.String("400")),
                            AxisLabel(value = 600f, label = Text.String("600")),
                            AxisLabel(value = 800f, label = Text.String("800")),
                            AxisLabel(value = 1000f, label = Text.String("1000")),
                            AxisLabel(value = 1500f, label = Text.String("1500")),
                            AxisLabel(value = 2000f, label = Text.String("2000"))
                        )
                    }
                    ObsaTixChart.Model.Latency.Range.ms2000 -> {
                        listOf(
                            AxisLabel(value = getChartRangeY(model).first.toFloat(), label = Text.Resource(R.string.unit_ms)),
                            AxisLabel(value = 500f, label = Text.String("500")),
                            AxisLabel(value = 1000f, label = Text.String("1000")),
                            AxisLabel(value = 1500f, label = Text.String("1500")),
                            AxisLabel(value = 2000f, label = Text.String("2000"))
                        )
                    }
                }
            }
        }

    // The chart always shows the last 30 seconds, relative to now
    private fun getChartRangeX(model: ObsaTixChart.Model): LongRange = -30000L..0L

    /**
     * Turns an absolute millisecond timestamp into an offset from now; a sample taken 10 s ago
     * gives -10000f.
     */
    private fun xVal(timestamp: Long, now: Long): Float = (timestamp - now).toFloat()

    /**
     * Splits the signal into one data set per run of equal strength color, since a LineDataSet has
     * a single line color. Model segments are kept apart as well: each segment closes its last
     * data set and resets the color, so lines from different segments never join.
     */
    private fun newChartData(model: ObsaTixChart.Model.WifiSignal): LineData {
        // Color of the run being built; null means no entry of the current segment has been read
        // yet.
        var segmentColor: Int? = null
        var segmentEntries: MutableList<Entry> = mutableListOf()

        // Collects every point of every segment for the invisible markers set.
        val dataSetsEntries: MutableList<Entry> = mutableListOf()
        // Builds a data set from the current run, colored with segmentColor, with a gradient fill
        // from that color at CHART_FILL_ALPHA down to transparent.
        fun createDataSet() = LineDataSet(segmentEntries, "").apply {
            mode = CHART_DRAW_MODE
            lineWidth = CHART_TOP_LINE_WIDTH_DP
            setDrawCircles(false)
            setDrawValues(false)
            setDrawIcons(false)

            // Every call to createDataSet happens after at least one entry has set segmentColor.
            color = segmentColor!!

            setDrawFilled(true)
            if (values.isNotEmpty()) {
                fillDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        CommonColor.Value(segmentColor!!).withAlpha(alpha = CHART_FILL_ALPHA).toColorInt(chart.context),
                        Color.TRANSPARENT
                    )
                ).apply {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                }
            }
            // Fill runs down to the right axis minimum, which is -90 for Wi-Fi signal, so the area
            // under the line reaches the bottom of the plot.
            fillFormatter = IFillFormatter { _, _ -> chart.axisRight.axisMinimum }
            axisDependency = YAxis.AxisDependency.RIGHT
        }

        val dataSets: MutableList<ILineDataSet> = mutableListOf()

        val now = System.currentTimeMillis()
        model.segments.forEach { segment ->
            segment.values.forEach { (timestamp, strength) ->
                val entryColor: Int = getChartColorInt(strength)
                // The first entry of a segment starts a run with its own color.
                if (segmentColor == null) {
                    segmentColor = entryColor
                }
                // A color change closes the current data set; the boundary entry belongs to both sets
                if (segmentColor != entryColor && segmentEntries.isNotEmpty()) {
                    // The boundary entry closes the old run before the new run starts from it.
                    // With colors A, A, B the first set gets all three points and the second
                    // starts at the third, so the two colors meet without a gap.
                    segmentEntries.add(Entry(xVal(timestamp, now), strength.dbm.toFloat()))
                    dataSets += createDataSet()
                    segmentEntries = mutableListOf()
                    segmentEntries.add(Entry(xVal(timestamp, now), strength.dbm.toFloat()))
                } else {
                    segmentEntries.add(Entry(xVal(timestamp, now), strength.dbm.toFloat()))
                }
                // Recorded after the split check so the next entry is compared with this one's
                // color.
                segmentColor = entryColor

                dataSetsEntries.add(Entry(xVal(timestamp, now), strength.dbm.toFloat()))
            }
            // Closes the segment's last run; a segment with no values adds no data set.
            if (segmentEntries.isNotEmpty()) {
                dataSets += createDataSet()
            }
            segmentColor = null
            segmentEntries = mutableListOf()
        }

        // The markers set goes first so the visible sets are drawn over it.
        dataSets.add(0, markersDataSet(dataSetsEntries))

        return LineData(dataSets)
    }

    /**
     * Same relative offset as the timestamp overload, taken from the entry's x field.
     */
    private fun xVal(entry: ObsaTixChart.Model.Latency.Entry, now: Long): Float = (entry.x - now).toFloat()

    // Missing latency is drawn above and unavailable entries below the visible range
    private fun getYVal(entry: ObsaTixChart.Model.Latency.Entry): Float =
        when (entry) {
            is ObsaTixChart.Model.Latency.Entry.Available -> entry.latency?.millis?.toFloat() ?: 10000f
            is ObsaTixChart.Model.Latency.Entry.Unavailable -> -10f
        }

    /**
     * Builds latency lines plus shaded packet-loss regions. Every available entry goes into the
     * current latency run; those with packet loss above zero or a failed DNS check also go into a
     * packet-loss run. An unavailable entry closes both runs, so the line breaks there, and a
     * clean available entry closes only the packet-loss run.
     */
    private fun newChartData(model: ObsaTixChart.Model.Latency): LineData {
        val now = System.currentTimeMillis()

        val dataSets: MutableList<ILineDataSet> = mutableListOf()
        // Null means no run is open; the two helpers below turn an open run into a data set and
        // reset it to null.
        var latencyDataSetEntries: MutableList<Entry>? = null
        var packetLossEntries: MutableList<Entry>? = null
        fun addLatencyDataSet() {
            val entries = latencyDataSetEntries
            if (entries != null) {
                dataSets += LineDataSet(entries, "").apply {
                    mode = CHART_DRAW_MODE
                    lineWidth = CHART_TOP_LINE_WIDTH_DP
                    setDrawCircles(false)
                    color = AppTheme.Color.ACCENT.asCommon().toColorInt(chart.context)
                    setDrawValues(false)
                    setDrawIcons(false)
                    axisDependency = YAxis.AxisDependency.RIGHT
                }
            }
            latencyDataSetEntries = null
        }
        // Adds a packet-loss set: an invisible line whose fill, taken from the obsaTixLatency
        // theme attribute, reaches down to the axis minimum and shades the area under the affected
        // points.
        fun addPacketLossDataSets() {
            val entries = packetLossEntries
            if (entries != null) {
                dataSets += LineDataSet(entries, "").apply {
                    mode = CHART_DRAW_MODE
                    setDrawCircles(false)
                    color = Color.TRANSPARENT
                    setDrawValues(false)
                    setDrawIcons(false)
                    setDrawFilled(true)
                    fillDrawable = Image.Color(CommonColor.Attr(R.attr.obsaTixLatency)).toDrawable(ctx)
                    fillFormatter = IFillFormatter { _, _ -> chart.axisRight.axisMinimum }
                    axisDependency = YAxis.AxisDependency.RIGHT
                }
            }
            packetLossEntries = null
        }

        val dataSetsEntries: MutableList<Entry> = mutableListOf()

        // Example: ok, loss, loss, ok, unavailable, ok gives latency sets [1..4] and [6] and one
        // packet-loss set [2, 3]; the fourth entry closes that set without joining it.
        model.entries.forEach { entry ->
            val chartEntry = Entry(xVal(entry, now), getYVal(entry))

            if (entry is ObsaTixChart.Model.Latency.Entry.Available) {
                if (entry.packetLoss.ratio > 0 || !entry.dnsOk) {
                    if (packetLossEntries == null) {
                        packetLossEntries = mutableListOf()
                    }
                    packetLossEntries!!.add(chartEntry)
                } else if (packetLossEntries != null) {
                    addPacketLossDataSets()
                }
                if (latencyDataSetEntries == null) {
                    latencyDataSetEntries = mutableListOf()
                }
                latencyDataSetEntries!!.add(chartEntry)
            } else if (entry is ObsaTixChart.Model.Latency.Entry.Unavailable) {
                if (packetLossEntries != null) {
                    addPacketLossDataSets()
                }
                if (latencyDataSetEntries != null) {
                    addLatencyDataSet()
                }
            }

            // Unavailable entries are still added here, at y -10, so markers can match their time
            // positions.
            dataSetsEntries.add(chartEntry)
        }

        // Closes runs still open after the last entry, the packet-loss set before the latency set;
        // both helpers do nothing when their run is null.
        addPacketLossDataSets()
        addLatencyDataSet()

        // The markers set goes first so the other sets are drawn over it.
        dataSets.add(0, markersDataSet(dataSetsEntries))

        return LineData(dataSets)
    }

    /**
     * Builds one accent-colored data set per model segment, with a gradient fill down to the axis
     * minimum, so gaps between segments show as breaks in the line.
     */
    private fun newChartData(model: ObsaTixChart.Model.Throughput): LineData {
        val now = System.currentTimeMillis()

        val dataSets: MutableList<ILineDataSet> = mutableListOf()

        val dataSetsEntries: MutableList<Entry> = mutableListOf()

        // Each point is added both to its segment's set and to the list for the markers set.
        model.segments.forEach { segment ->
            val segmentEntries: MutableList<Entry> = mutableListOf()
            segment.values.forEach { (timestamp, value) ->
                dataSetsEntries.add(Entry(xVal(timestamp, now), value))
                segmentEntries.add(Entry(xVal(timestamp, now), value))
            }
            // A set is added for every segment, even one with no values.
            dataSets += LineDataSet(segmentEntries, "").apply {
                mode = CHART_DRAW_MODE
                lineWidth = CHART_TOP_LINE_WIDTH_DP
                setDrawCircles(false)
                color = AppTheme.Color.ACCENT.asCommon().toColorInt(chart.context)

                setDrawValues(false)
                setDrawIcons(false)

                setDrawFilled(true)

                fillDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        AppTheme.Color.ACCENT.asCommon().withAlpha(alpha = CHART_FILL_ALPHA).toColorInt(chart.context),
                        Color.TRANSPARENT
                    )
                ).apply {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                }
                // The fill goes down to the current axis minimum, 0 for every throughput range.
                fillFormatter = IFillFormatter { _, _ -> chart.axisRight.axisMinimum }
                axisDependency = YAxis.AxisDependency.RIGHT
            }
        }

        // The markers set goes first so the throughput sets are drawn over it.
        dataSets.add(0, markersDataSet(dataSetsEntries))

        return LineData(dataSets)
    }

    // Invisible data set over all entries, used only to draw the marker highlight lines
    private fun markersDataSet(entries: List<Entry>): ILineDataSet {
        // The line has zero width and is transparent, so only the highlight lines drawn for it can
        // be seen.
        return LineDataSet(entries, "").apply {
            mode = CHART_DRAW_MODE
            lineWidth = 0f
            setDrawCircles(false)
            color = Color.TRANSPARENT
            setDrawValues(false)
            setDrawIcons(false)
            setDrawFilled(false)
            axisDependency = YAxis.AxisDependency.RIGHT

            // Only the vertical highlight line is drawn, at each marker's time.
            setDrawHorizontalHighlightIndicator(false)
            highLightColor = CommonColor.Attr(R.attr.obsaTixChartHighlightLineColor).toColorInt(ctx)
            // Dash length and gap both come from the same dimension resource, with a phase of 0.
            enableDashedHighlightLine(
                px(Dimension.Res(R.dimen.signal_mapper_line_space_length)).toFloat(),
                px(Dimension.Res(R.dimen.signal_mapper_line_space_length)).toFloat(),
                0f
            )
        }
    }

    /**
     * Looks up a tick's text by exact float match; a value with no matching label gets an empty
     * string, so ticks are only labeled at the listed values.
     */
    private inner class CustomAxisFormatter(private val labels: List<AxisLabel>) : ValueFormatter() {

        override fun getAxisLabel(value: Float, axis: AxisBase?): String =
            labels.find { it.value == value }?.label?.stringValue(ctx) ?: ""
    }

    /**
     * Places X ticks at exactly the label values, whatever the visible min and max, so there is
     * one tick per AxisLabel.
     */
    private class CustomAxisRenderer(
        private val labels: List<AxisLabel>,
        viewPortHandler: ViewPortHandler,
        xAxis: XAxis,
        trans: Transformer?
    ) : XAxisRenderer(
        viewPortHandler,
        xAxis,
        trans
    ) {
        override fun computeAxisValues(min: Float, max: Float) {
            val axisValues = labels.map { it.value }.toFloatArray()

            // Overwrites the axis entries the renderer would otherwise compute from min and max.
            mAxis.mEntryCount = axisValues.size
            mAxis.mEntries = axisValues
            // Measures the label sizes for the new entries.
            computeSize()
        }
    }

    /**
     * Places Y ticks at exactly the label values; unlike the X version it sets only the entries.
     */
    private class CustomYAxisRenderer(
        private val labels: List<AxisLabel>,
        viewPortHandler: ViewPortHandler,
        yAxis: YAxis,
        trans: Transformer?
    ) : YAxisRenderer(
        viewPortHandler,
        yAxis,
        trans
    ) {
        override fun computeAxisValues(min: Float, max: Float) {
            val axisValues = labels.map { it.value }.toFloatArray()

            mAxis.mEntryCount = axisValues.size
            mAxis.mEntries = axisValues
        }
    }

    /**
     * Pairs a tick position on an axis with the text shown there, either a string resource or a
     * literal string.
     */
    private class AxisLabel(val value: Float, val label: Text)

}
