// Stand-in for MPAndroidChart's BarChart (not served by the registry): a plain view that shows a
// window of the x axis (setVisibleXRange, centerViewTo) over the left axis' range, with the left
// axis' labels and grid and the x axis' renderer; subclasses draw the data (drawData). No
// animation, legend, description or touch handling of its own. Only the members this project calls.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointD
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

open class BarChart(context: Context) : View(context) {
    val xAxis = XAxis()
    val axisLeft = YAxis(YAxis.AxisDependency.LEFT)
    val axisRight = YAxis(YAxis.AxisDependency.RIGHT)
    val legend = Legend()
    val description = Description()
    val viewPortHandler = ViewPortHandler()

    protected val transformer = Transformer(viewPortHandler)
    private var xAxisRenderer = XAxisRenderer(viewPortHandler, xAxis, transformer)

    var isDragEnabled: Boolean = true
    private var drawValueAboveBar = true
    private var noDataText: String? = null
    private var viewPortOffsets: FloatArray? = null

    /** The shown window of the x axis: its lowest value and its width (null: the whole axis). */
    private var lowestVisibleX: Float? = null
    private var visibleXRange: Float? = null

    /** Empty (no data sets) until data is set: then the no-data text shows. */
    open var data: BarData = BarData()
        set(value) {
            field = value
            invalidate()
        }

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    fun setTouchEnabled(enabled: Boolean) {}

    fun setDrawValueAboveBar(enabled: Boolean) { drawValueAboveBar = enabled }

    fun isDrawValueAboveBarEnabled(): Boolean = drawValueAboveBar

    fun setNoDataText(text: String?) { noDataText = text }

    fun getTransformer(dependency: YAxis.AxisDependency): Transformer = transformer

    fun setXAxisRenderer(renderer: XAxisRenderer) { xAxisRenderer = renderer }

    /** Fixed offsets of the drawing area, in pixels, instead of the ones the labels need. */
    fun setViewPortOffsets(left: Float, top: Float, right: Float, bottom: Float) {
        viewPortOffsets = floatArrayOf(left, top, right, bottom)
        invalidate()
    }

    fun setVisibleXRange(minXRange: Float, maxXRange: Float) {
        visibleXRange = maxXRange
        invalidate()
    }

    /** Moves the shown window so that x is in its middle, as far as the axis allows. */
    fun centerViewTo(xValue: Float, yValue: Float, axis: YAxis.AxisDependency) {
        lowestVisibleX = xValue - (visibleXRange ?: (xAxis.axisMaximum - xAxis.axisMinimum)) / 2
        updateTransformer()
        invalidate()
    }

    fun getValuesByTouchPoint(x: Float, y: Float, axis: YAxis.AxisDependency): MPPointD {
        updateTransformer()
        return transformer.getValuesByTouchPoint(x, y)
    }

    fun animateY(durationMillis: Int) = invalidate()

    /** Sets the transformer to the shown window and to the left axis' range. */
    private fun updateTransformer() {
        val range = (visibleXRange ?: (xAxis.axisMaximum - xAxis.axisMinimum)).coerceAtMost(xAxis.axisMaximum - xAxis.axisMinimum)
        val lowest = (lowestVisibleX ?: xAxis.axisMinimum).coerceIn(xAxis.axisMinimum, maxOf(xAxis.axisMinimum, xAxis.axisMaximum - range))
        transformer.xMin = lowest
        transformer.xMax = lowest + range
        transformer.yMin = axisLeft.axisMinimum
        transformer.yMax = axisLeft.axisMaximum
    }

    private fun updateViewPort() {
        val labelSpace = xAxis.textSize * resources.displayMetrics.scaledDensity * 1.5f
        val offsets = viewPortOffsets ?: floatArrayOf(
            if (axisLeft.isEnabled && axisLeft.isDrawLabelsEnabled) labelSpace * 2 else 0f,
            Utils.convertDpToPixel(4f),
            Utils.convertDpToPixel(4f),
            if (xAxis.isEnabled && xAxis.isDrawLabelsEnabled && xAxis.position == XAxis.XAxisPosition.BOTTOM) labelSpace else 0f
        )
        with(viewPortHandler) {
            chartWidth = width.toFloat()
            contentLeft = offsets[0]
            contentTop = offsets[1]
            contentRight = width - offsets[2]
            contentBottom = height - offsets[3]
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateViewPort()
        updateTransformer()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        updateViewPort()
        updateTransformer()
        val barData = data
        if (barData.dataSets.isEmpty()) {
            noDataText?.let { canvas.drawText(it, 0f, height / 2f, labelPaint) }
            return
        }
        if (axisLeft.isEnabled) {
            computeLeftAxisValues()
            labelPaint.textSize = axisLeft.textSize * resources.displayMetrics.scaledDensity
            labelPaint.typeface = axisLeft.typeface
            labelPaint.color = axisLeft.textColor
            gridPaint.color = axisLeft.gridColor
            gridPaint.strokeWidth = axisLeft.gridLineWidth
            for (i in 0 until axisLeft.mEntryCount) {
                val value = axisLeft.mEntries[i]
                val y = transformer.pixelY(value, axisLeft.axisMinimum, axisLeft.axisMaximum)
                if (axisLeft.isDrawGridLinesEnabled) canvas.drawLine(viewPortHandler.contentLeft, y, viewPortHandler.contentRight, y, gridPaint)
                if (axisLeft.isDrawLabelsEnabled) canvas.drawText(axisLeft.labelOf(value), 0f, y, labelPaint)
            }
        }
        xAxisRenderer.computeAxisValues(transformer.xMin, transformer.xMax)
        canvas.save()
        canvas.clipRect(viewPortHandler.contentRect)
        drawData(canvas, barData)
        canvas.restore()
        xAxisRenderer.renderAxisLine(canvas)
        xAxisRenderer.renderAxisLabels(canvas)
    }

    /** Ticks every granularity step of the left axis. */
    private fun computeLeftAxisValues() {
        val step = axisLeft.granularity.takeIf { it > 0f } ?: 1f
        val first = Math.ceil((axisLeft.axisMinimum / step).toDouble()).toFloat() * step
        val count = if (axisLeft.axisMaximum < first) 0 else ((axisLeft.axisMaximum - first) / step).toInt() + 1
        axisLeft.mEntryCount = count
        axisLeft.mEntries = FloatArray(count) { first + it * step }
    }

    /** Draws the data sets inside the drawing area; the transformer maps values to pixels. */
    protected open fun drawData(canvas: Canvas, data: BarData) {}
}
