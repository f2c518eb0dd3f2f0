/*
 * Describes a color as a theme attribute, a color resource or a literal color int, resolved later
 * against a Context.
 */
package com.alvavia.common.ui.util

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

sealed class CommonColor {
    data class Attr(@AttrRes val attr: Int) : CommonColor()

    data class Res(@ColorRes val res: Int) : CommonColor()

    data class Value(@ColorInt val value: Int) : CommonColor()
}
