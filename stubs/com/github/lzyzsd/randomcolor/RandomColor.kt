// Stand-in for the randomcolor library (com.github.lzyzsd.randomcolor), which no registry here
// serves: only the member the project calls, written from its callers.
package com.github.lzyzsd.randomcolor

import android.graphics.Color
import java.util.Random

class RandomColor {

    private val random = Random()

    /** [count] opaque colours with random hue, kept saturated and bright enough to tell apart. */
    fun randomColor(count: Int): IntArray = IntArray(count) {
        Color.HSVToColor(floatArrayOf(random.nextInt(360).toFloat(), 0.4f + random.nextFloat() * 0.6f, 0.5f + random.nextFloat() * 0.5f))
    }
}
