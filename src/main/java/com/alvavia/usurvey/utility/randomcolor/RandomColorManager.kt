package com.alvavia.usurvey.utility.randomcolor

import android.graphics.Color
import com.github.lzyzsd.randomcolor.RandomColor
import kotlin.math.abs

class RandomColorManager : IRandomColorManager {

    companion object {
        const val LIGHT_COLOR_FACTOR = 1.2f
        const val LIGHT_ALPHA_FACTOR = 0.1f
        const val DARK_COLOR_FACTOR = 0.8f

        /**
         * Number of palettes generated; ids wrap modulo this, so id 7 and id 107 share a palette.
         */
        const val COLOR_PALLETE_SIZE = 100

    }

    val randomColors : List<ColorPalette>

    init {
        // Colors are random per instance, so the same id may map to different colors in another
        // instance.
        randomColors = RandomColor()
            .randomColor(COLOR_PALLETE_SIZE)
            .map {
                ColorPalette(
                        manipulateColor(it, LIGHT_COLOR_FACTOR, LIGHT_ALPHA_FACTOR),
                        it,
                        manipulateColor(it, DARK_COLOR_FACTOR)
                )
            }
    }

    /**
     * Get contains three colors of [ColorPalette] for given [id], which is generally
     * taken form unique string like ssid, macAdress
     * @param id Used to get color in ColorPalette list
     *
     * @return [ColorPalette] to all definend attributes
     */
    override fun getColorPalleteForID(id: Long) = randomColors[(abs(id) % COLOR_PALLETE_SIZE).toInt()]

    /**
     * Scales each RGB channel by factor, clamped to 255; e.g. red 220 * 1.2 = 264 becomes 255.
     * Alpha, if given, replaces the original.
     */
    private fun manipulateColor(color: Int, factor: Float, alpha : Float? = null): Int {
        if (alpha != null) {
            check(alpha >= 0f && alpha <= 1f)
        }
        // Alpha 0.1 gives 25 after truncation; without alpha the base color's alpha is kept.
        val a = alpha?.times(255)?.toInt() ?: Color.alpha(color)
        val r = Math.round(Color.red(color) * factor)
        val g = Math.round(Color.green(color) * factor)
        val b = Math.round(Color.blue(color) * factor)
        return Color.argb(a,
                Math.min(r, 255),
                Math.min(g, 255),
                Math.min(b, 255))
    }

}
