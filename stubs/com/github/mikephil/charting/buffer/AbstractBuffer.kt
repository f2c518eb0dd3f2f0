// Stand-in for MPAndroidChart (not served by the registry): only the members this project calls.
package com.github.mikephil.charting.buffer

/**
 * Pixel-ready values of one data set, written by feed from index 0; phaseX and phaseY scale what an
 * animation has shown so far (1 = all).
 */
abstract class AbstractBuffer<T>(size: Int) {
    @JvmField val buffer: FloatArray = FloatArray(size)
    @JvmField protected var index: Int = 0
    @JvmField protected var phaseX: Float = 1f
    @JvmField protected var phaseY: Float = 1f

    fun reset() { index = 0 }

    open fun size(): Int = buffer.size

    fun setPhases(phaseX: Float, phaseY: Float) {
        this.phaseX = phaseX
        this.phaseY = phaseY
    }

    abstract fun feed(data: T)
}
