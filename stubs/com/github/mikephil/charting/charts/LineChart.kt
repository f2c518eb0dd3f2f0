// Stand-in for MPAndroidChart's LineChart (not served by the registry): a plain view that draws each
// data set as a polyline inside the axes' ranges, with the axes' tick labels; no animation,
// touch, legend or description. Only the members this project calls.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class LineChart(context: Context) : View(context) {
    val xAxis = XAxis()
    val axisLeft = YAxis(YAxis.AxisDependency.LEFT)
    val axisRight = YAxis(YAxis.AxisDependency.RIGHT)
    val legend = Legend()
    val description = Description()
    val viewPortHandler = ViewPortHandler()

    private val transformer = Transformer(viewPortHandler)
    private var xAxisRenderer = XAxisRenderer(viewPortHandler, xAxis, transformer)
    var rendererLeftYAxis: YAxisRenderer = YAxisRenderer(viewPortHandler, axisLeft, transformer)
    var rendererRightYAxis: YAxisRenderer = YAxisRenderer(viewPortHandler, axisRight, transformer)

    /** Drawn at each highlighted x, on top of the lines. */
    var marker: IMarker? = null
    private var highlights: Array<out Highlight> = arrayOf()

    /** The drawing area, in pixels. */
    val contentRect: RectF get() = with(viewPortHandler) { RectF(contentLeft, contentTop, contentRight, contentBottom) }

    fun highlightValues(values: Array<out Highlight>?) {
        highlights = values ?: arrayOf()
        invalidate()
    }

    var data: LineData? = null
        set(value) {
            field = value
            invalidate()
        }

    /** Settable as a property (Kotlin callers) and through setMinOffset, as in the library. */
    var minOffset = 0f
        @JvmName("minOffsetValue") get
        @JvmName("setMinOffsetValue") set
    private var noDataText: String? = null
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 3f }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 24f }

    fun setTouchEnabled(enabled: Boolean) {}

    fun setMinOffset(offset: Float) { minOffset = offset }

    fun setNoDataText(text: String?) { noDataText = text }

    fun getTransformer(dependency: YAxis.AxisDependency): Transformer = transformer

    fun setXAxisRenderer(renderer: XAxisRenderer) { xAxisRenderer = renderer }

    fun animateX(durationMillis: Int) = invalidate()

    /** This stand-in neither zooms nor pans, so the whole chart always fits. */
    fun fitScreen() = invalidate()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        viewPortHandler.contentLeft = minOffset + labelPaint.textSize * 2
        viewPortHandler.contentTop = minOffset
        viewPortHandler.contentRight = width - minOffset
        viewPortHandler.contentBottom = height - minOffset - labelPaint.textSize
        val lineData = data ?: return Unit.also { noDataText?.let { canvas.drawText(it, minOffset, height / 2f, labelPaint) } }

        xAxisRenderer.computeAxisValues(xAxis.axisMinimum, xAxis.axisMaximum)
        rendererLeftYAxis.computeAxisValues(axisLeft.axisMinimum, axisLeft.axisMaximum)
        labelPaint.color = axisLeft.textColor
        for (i in 0 until axisLeft.mEntryCount) {
            val value = axisLeft.mEntries[i]
            canvas.drawText(axisLeft.labelOf(value), 0f, transformer.pixelY(value, axisLeft.axisMinimum, axisLeft.axisMaximum), labelPaint)
        }
        labelPaint.color = xAxis.textColor
        for (i in 0 until xAxis.mEntryCount) {
            val value = xAxis.mEntries[i]
            canvas.drawText(xAxis.labelOf(value), transformer.pixelX(value, xAxis.axisMinimum, xAxis.axisMaximum), height.toFloat(), labelPaint)
        }
        for (set in lineData.dataSets) {
            val path = Path()
            set.entries.forEachIndexed { index, entry ->
                val x = transformer.pixelX(entry.x, xAxis.axisMinimum, xAxis.axisMaximum)
                val axis = if ((set as? LineDataSet)?.axisDependency == YAxis.AxisDependency.RIGHT) axisRight else axisLeft
                val y = transformer.pixelY(entry.y, axis.axisMinimum, axis.axisMaximum)
                if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            linePaint.color = set.color
            canvas.drawPath(path, linePaint)
        }
        marker?.let { marker ->
            highlights.forEach { highlight ->
                marker.refreshContent(null, highlight)
                marker.draw(canvas, transformer.pixelX(highlight.x, xAxis.axisMinimum, xAxis.axisMaximum), viewPortHandler.contentTop)
            }
        }
    }
}
