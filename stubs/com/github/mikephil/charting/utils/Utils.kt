// Stand-in for MPAndroidChart (not served by the registry): only the members this project calls.
package com.github.mikephil.charting.utils

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF

/** The drawing area of a chart, in pixels. */
class ViewPortHandler {
    var contentLeft: Float = 0f
    var contentTop: Float = 0f
    var contentRight: Float = 0f
    var contentBottom: Float = 0f

    /** The whole view's width. */
    var chartWidth: Float = 0f

    val contentRect: RectF get() = RectF(contentLeft, contentTop, contentRight, contentBottom)

    fun contentTop(): Float = contentTop
    fun contentBottom(): Float = contentBottom
    fun offsetRight(): Float = chartWidth - contentRight

    /** Whether a pixel x lies in the drawing area (one pixel of slack on each side). */
    fun isInBoundsX(x: Float): Boolean = x >= contentLeft - 1f && x <= contentRight + 1f
}

/**
 * Maps chart values to pixels of the view port: with the three-argument forms for one axis range,
 * and with the others for the range the chart last shown (xMin..xMax, yMin..yMax).
 */
class Transformer(private val viewPortHandler: ViewPortHandler) {
    var xMin: Float = 0f
    var xMax: Float = 1f
    var yMin: Float = 0f
    var yMax: Float = 1f

    fun pixelX(x: Float, min: Float, max: Float): Float = with(viewPortHandler) {
        if (max <= min) contentLeft else contentLeft + (x - min) / (max - min) * (contentRight - contentLeft)
    }

    fun pixelY(y: Float, min: Float, max: Float): Float = with(viewPortHandler) {
        if (max <= min) contentBottom else contentBottom - (y.coerceIn(min, max) - min) / (max - min) * (contentBottom - contentTop)
    }

    /** Turns x,y value pairs into pixels in place. */
    fun pointValuesToPixel(pts: FloatArray) {
        matrix().mapPoints(pts)
    }

    fun pathValueToPixel(path: Path) {
        path.transform(matrix())
    }

    /** The value at a pixel. */
    fun getValuesByTouchPoint(x: Float, y: Float): MPPointD {
        val pts = floatArrayOf(x, y)
        Matrix().also { matrix().invert(it) }.mapPoints(pts)
        return MPPointD(pts[0].toDouble(), pts[1].toDouble())
    }

    private fun matrix(): Matrix = with(viewPortHandler) {
        val scaleX = if (xMax > xMin) (contentRight - contentLeft) / (xMax - xMin) else 1f
        val scaleY = if (yMax > yMin) (contentBottom - contentTop) / (yMax - yMin) else 1f
        Matrix().apply {
            setTranslate(-xMin, -yMin)
            postScale(scaleX, -scaleY)
            postTranslate(contentLeft, contentBottom)
        }
    }
}

/** A point in pixels. */
class MPPointF(@JvmField var x: Float = 0f, @JvmField var y: Float = 0f)

/** A point in chart values. */
class MPPointD(@JvmField var x: Double, @JvmField var y: Double)

/** A size in pixels. */
class FSize(@JvmField var width: Float, @JvmField var height: Float) {
    companion object {
        /** Sizes are not pooled here. */
        @JvmStatic
        fun recycleInstance(size: FSize) {}
    }
}

object Utils {
    @JvmStatic
    fun convertDpToPixel(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun calcTextWidth(paint: Paint, text: String): Int = paint.measureText(text).toInt()

    @JvmStatic
    fun calcTextHeight(paint: Paint, text: String): Int = Rect().also { paint.getTextBounds(text, 0, text.length, it) }.height()

    @JvmStatic
    fun calcTextSize(paint: Paint, text: String): FSize = FSize(paint.measureText(text), calcTextHeight(paint, text).toFloat())

    /** The bounding box of a w x h rectangle turned by the given angle. */
    @JvmStatic
    fun getSizeOfRotatedRectangleByDegrees(width: Float, height: Float, degrees: Float): FSize {
        val radians = Math.toRadians(degrees.toDouble())
        val cos = Math.abs(Math.cos(radians)).toFloat()
        val sin = Math.abs(Math.sin(radians)).toFloat()
        return FSize(width * cos + height * sin, width * sin + height * cos)
    }

    /** Draws an axis label centred on x, hanging below y (the anchor and angle are not applied). */
    @JvmStatic
    fun drawXAxisValue(c: Canvas?, text: String?, x: Float, y: Float, paint: Paint, anchor: MPPointF?, angleDegrees: Float) {
        text ?: return
        val align = paint.textAlign
        paint.textAlign = Paint.Align.CENTER
        c?.drawText(text, x, y - paint.ascent(), paint)
        paint.textAlign = align
    }
}
