// Stand-in for MPAndroidChart (not served by the registry): only the members this project calls.
package com.github.mikephil.charting.utils

/** The drawing area of a chart, in pixels. */
class ViewPortHandler {
    var contentLeft: Float = 0f
    var contentTop: Float = 0f
    var contentRight: Float = 0f
    var contentBottom: Float = 0f
}

/** Maps chart values to pixels of the view port for one axis range. */
class Transformer(private val viewPortHandler: ViewPortHandler) {
    fun pixelX(x: Float, min: Float, max: Float): Float = with(viewPortHandler) {
        if (max <= min) contentLeft else contentLeft + (x - min) / (max - min) * (contentRight - contentLeft)
    }

    fun pixelY(y: Float, min: Float, max: Float): Float = with(viewPortHandler) {
        if (max <= min) contentBottom else contentBottom - (y.coerceIn(min, max) - min) / (max - min) * (contentBottom - contentTop)
    }
}

/** A point in pixels. */
class MPPointF(@JvmField var x: Float = 0f, @JvmField var y: Float = 0f)
