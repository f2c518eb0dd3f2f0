/*
 * Generates 100 random colours once, when the instance is built, and pairs each with a lighter
 * translucent tint and a darker shade. Any id then hashes to one fixed entry, so the same id gets
 * the same palette from a given instance.
 */
package com.alvavia.usurvey.utility.randomcolor

import android.graphics.Color
import kotlin.math.min
import com.github.lzyzsd.randomcolor.RandomColor as RandomColorUtil

internal class RandomColorImpl : RandomColor {

    /**
     * The table is filled at construction, so a new instance gives ids different colours.
     */
    val randomColors = RandomColorUtil()
            .randomColor(COLOR_PALLETE_SIZE)
            .map {
                RandomColor.Pallete(
                        light = it.manipulateColor(factor = LIGHT_COLOR_FACTOR, alpha = LIGHT_ALPHA_FACTOR),
                        regular = it,
                        dark = it.manipulateColor(factor = DARK_COLOR_FACTOR))
            }

    // Remainder taken before abs so the index stays non-negative even for Int.MIN_VALUE hashes
    override fun getPallet(id: String) = randomColors[Math.abs(id.hashCode() % COLOR_PALLETE_SIZE)]

    private fun Int.manipulateColor(factor: Float, alpha: Float? = null): Int {
        // Fails with IllegalStateException when alpha is outside 0 to 1.
        check(alpha?.let { it in 0.0F..1.0F } ?: true)

        // With alpha 0.1, 255 × 0.1 = 25.5 truncates to 25.
        val a = alpha?.let { (0xFF * it).toInt() } ?: Color.alpha(this)
        // Each channel is scaled and rounded, and brightening is capped at 255: 200 × 1.2 becomes
        // 240, but 230 × 1.2 = 276 becomes 255; darkening gives 200 × 0.8 = 160.
        val r = Math.round(Color.red(this) * factor)
        val g = Math.round(Color.green(this) * factor)
        val b = Math.round(Color.blue(this) * factor)

        return Color.argb(
                a,
                min(r, 255),
                min(g, 255),
                min(b, 255))
    }

    companion object {
        const val COLOR_PALLETE_SIZE: Int = 100
        const val DARK_COLOR_FACTOR: Float = 0.8F
        const val LIGHT_ALPHA_FACTOR: Float = 0.1F
        const val LIGHT_COLOR_FACTOR: Float = 1.2F
    }
}
