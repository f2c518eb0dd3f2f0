// Stand-in for MPAndroidChart (not served by the registry): only the members this project calls.
package com.github.mikephil.charting.renderer

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.utils.Transformer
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

    open fun computeAxisValues(min: Float, max: Float) {
        val count = 5
        mAxis.mEntryCount = count
        mAxis.mEntries = FloatArray(count) { min + (max - min) * it / (count - 1) }
    }
}

open class YAxisRenderer(viewPortHandler: ViewPortHandler, axis: YAxis, trans: Transformer?) :
    AxisRenderer(viewPortHandler, axis, trans)

open class XAxisRenderer(viewPortHandler: ViewPortHandler, axis: XAxis, trans: Transformer?) :
    AxisRenderer(viewPortHandler, axis, trans) {

    /** The label height is measured when drawing; nothing is kept between draws. */
    protected fun computeSize() {}
}
