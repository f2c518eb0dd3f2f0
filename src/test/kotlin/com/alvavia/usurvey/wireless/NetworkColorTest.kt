/*
 * Checks that RandomColor gives each network key the same palette on repeated calls, and how the
 * palette's shades derive from its regular colour. The regular colour is opaque and the light
 * shade has alpha 25. The dark shade's green is 0.8 of the regular green, and the light shade's
 * red is 1.2 of the regular red, capped at 255.
 */
package com.alvavia.usurvey.wireless

import android.graphics.Color
import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.utility.randomcolor.RandomColor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkColorTest {

    @Test
    fun eachNetworkKeepsItsPaletteOfLightRegularAndDarkShades() {
        val randomColor = GodKodeinHolder.godKodein().direct.instance<RandomColor>()
        for (network in listOf("HomeNet-WPA2_PSK", "Office-WPA3_SAE", "Cafe-OPEN")) {
            val palette = randomColor.getPallet(network)
            // Two calls with the same key are expected to return equal palettes.
            assertEquals(palette, randomColor.getPallet(network))
            assertEquals(255, Color.alpha(palette.regular))
            assertEquals(25, Color.alpha(palette.light))
            assertEquals(Math.round(Color.green(palette.regular) * 0.8f), Color.green(palette.dark))
            // Red 200 gives light red 240; red 230 gives round(276) = 276, which the cap brings
            // down to 255.
            assertEquals(minOf(255, Math.round(Color.red(palette.regular) * 1.2f)), Color.red(palette.light))
        }
    }
}
