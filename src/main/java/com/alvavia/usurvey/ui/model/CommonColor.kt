/*
 * Describes a color as a theme attribute, a color resource or a literal ARGB int, each with an
 * optional alpha that replaces the resolved color's own alpha.
 */
package com.alvavia.usurvey.ui.model

import android.graphics.Color
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

sealed class CommonColor {

    abstract val alphaComponentOverride: Float?

    data class Attr(@AttrRes val attr: Int, override val alphaComponentOverride: Float? = null) : CommonColor()

    data class Res(@ColorRes val res: Int, override val alphaComponentOverride: Float? = null) : CommonColor()

    data class Value(@ColorInt val value: Int, override val alphaComponentOverride: Float? = null) : CommonColor()

    companion object {

        val WHITE = Value(Color.WHITE)
        // Alpha 0 makes this fully transparent while keeping white's RGB.
        val TRANSPARENT_WHITE = Value(Color.WHITE, alphaComponentOverride = 0.0f)

    }

}
