/*
 * Replaces BarChart's bar drawing with trapezoid paths. drawData walks each BarDataSet and, for
 * every TrapezoidEntry, builds a path through TrapezoidBuffer, maps it to pixels with the chart's
 * transformer, then fills it, outlines it and labels it. The three paints are reused, reconfigured
 * once per set for stroke width and text size and once per entry for colour. onDraw calls the
 * optional after-drawn action only after the base chart has finished drawing.
 */
package com.alvavia.usurvey.ui.view.chart.trapezoid

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.utils.Utils

/**
 * A bar chart of trapezoids (TrapezoidEntry): each one is filled with its data set's colour and
 * outlined with its value text colour, and its stack label is drawn above it. The after-drawn
 * action runs after every draw while it is set.
 */
class TrapezoidChart(context: Context) : BarChart(context) {

    private var afterDrawnAction: (() -> Unit)? = null

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    fun setAfterDrawnAction(action: (() -> Unit)?) {
        afterDrawnAction = action
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        afterDrawnAction?.invoke()
    }

    override fun drawData(canvas: Canvas, data: BarData) {
        val path = Path()
        data.dataSets.filterIsInstance<BarDataSet>().forEach { set ->
            val buffer = TrapezoidBuffer(set.entryCount * 6, data.dataSets.size)
            borderPaint.strokeWidth = Utils.convertDpToPixel(set.barBorderWidth)
            labelPaint.textSize = Utils.convertDpToPixel(set.valueTextSize)
            for (i in 0 until set.entryCount) {
                // Entries that are not TrapezoidEntry are skipped, so a plain BarEntry in the set
                // draws nothing.
                val entry = set.getEntryForIndex(i) as? TrapezoidEntry ?: continue
                buffer.initTrapezoidPathWithEntry(path, entry)
                transformer.pathValueToPixel(path)
                // Colours cycle by entry index. With two fill colours, entry 3 takes colors[1],
                // since 3 % 2 = 1.
                fillPaint.color = set.colors[i % set.colors.size]
                borderPaint.color = set.valueTextColors[i % set.valueTextColors.size]
                canvas.drawPath(path, fillPaint)
                if (set.barBorderWidth > 0f) canvas.drawPath(path, borderPaint)

                val label = set.stackLabels.getOrNull(i)
                if (!label.isNullOrEmpty()) {
                    val point = floatArrayOf(entry.x, entry.y)
                    transformer.pointValuesToPixel(point)
                    labelPaint.color = borderPaint.color
                    // When values are drawn above the bar, the baseline sits one descent plus the
                    // border width above the top point. Otherwise, subtracting the negative ascent
                    // moves the baseline down, so the text hangs just below the point, inside the
                    // bar.
                    val y = if (isDrawValueAboveBarEnabled()) point[1] - labelPaint.descent() - borderPaint.strokeWidth
                    else point[1] - labelPaint.ascent()
                    canvas.drawText(label, point[0], y, labelPaint)
                }
            }
        }
    }
}
