// Stand-in for MPAndroidChart (not served by the registry): only the members this project calls.
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Decides which values of an axis get a tick: by default five evenly spaced ones.
 */
open class AxisRenderer(
    protected val viewPortHandler: ViewPortHandler,
    @JvmField protected val mAxis: AxisBase,
    trans: Transformer?
) {
    val transformer: Transformer = checkNotNull(trans)

    @JvmField protected val mViewPortHandler: ViewPortHandler = viewPortHandler
    @JvmField protected val mTrans: Transformer = transformer
    @JvmField protected val mAxisLabelPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField protected val mAxisLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    open fun computeAxisValues(min: Float, max: Float) {
        val count = 5
        mAxis.mEntryCount = count
        mAxis.mEntries = FloatArray(count) { min + (max - min) * it / (count - 1) }
    }
}

open class YAxisRenderer(viewPortHandler: ViewPortHandler, axis: YAxis, trans: Transformer?) :
    AxisRenderer(viewPortHandler, axis, trans)

/**
 * Draws the x axis of a bar chart: its line along the bottom (or top) of the drawing area and the
 * label of each tick, centred on its value.
 */
open class XAxisRenderer(viewPortHandler: ViewPortHandler, axis: XAxis, trans: Transformer?) :
    AxisRenderer(viewPortHandler, axis, trans) {

    @JvmField protected val mXAxis: XAxis = axis

    /** Measures the labels into the axis (mLabelWidth, mLabelHeight, ...). */
    protected open fun computeSize() {
        mAxisLabelPaint.textSize = mXAxis.textSize
        mAxisLabelPaint.typeface = mXAxis.typeface
        val size = Utils.calcTextSize(mAxisLabelPaint, mXAxis.longestLabel)
        mXAxis.mLabelWidth = Math.round(size.width)
        mXAxis.mLabelRotatedWidth = Math.round(size.width)
        mXAxis.mLabelHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q")
        mXAxis.mLabelRotatedHeight = mXAxis.mLabelHeight
    }

    open fun renderAxisLine(c: Canvas?) {
        if (c == null || !mXAxis.isDrawAxisLineEnabled || !mXAxis.isEnabled) return
        mAxisLinePaint.color = mXAxis.axisLineColor
        val y = if (mXAxis.position == XAxis.XAxisPosition.TOP || mXAxis.position == XAxis.XAxisPosition.TOP_INSIDE) mViewPortHandler.contentTop
        else mViewPortHandler.contentBottom
        c.drawLine(mViewPortHandler.contentLeft, y, mViewPortHandler.contentRight, y, mAxisLinePaint)
    }

    /** Draws the labels below the drawing area (inside it for BOTTOM_INSIDE). */
    open fun renderAxisLabels(c: Canvas?) {
        if (c == null || !mXAxis.isDrawLabelsEnabled || !mXAxis.isEnabled) return
        mAxisLabelPaint.textSize = mXAxis.textSize
        mAxisLabelPaint.typeface = mXAxis.typeface
        mAxisLabelPaint.color = mXAxis.textColor
        val pos = if (mXAxis.position == XAxis.XAxisPosition.BOTTOM_INSIDE) mViewPortHandler.contentBottom - mXAxis.mLabelHeight * 2
        else mViewPortHandler.contentBottom + Utils.convertDpToPixel(2f)
        drawLabels(c, pos, MPPointF(0.5f, 0f))
    }

    protected open fun drawLabels(c: Canvas?, pos: Float, anchor: MPPointF?) {
        val positions = FloatArray(mXAxis.mEntryCount * 2) { if (it % 2 == 0) mXAxis.mEntries[it / 2] else 0f }
        mTrans.pointValuesToPixel(positions)
        for (idx in 0 until mXAxis.mEntryCount) {
            if (mViewPortHandler.isInBoundsX(positions[idx * 2])) {
                Utils.drawXAxisValue(c, mXAxis.labelOf(mXAxis.mEntries[idx]), positions[idx * 2], pos, mAxisLabelPaint, anchor, mXAxis.labelRotationAngle)
            }
        }
    }
}
