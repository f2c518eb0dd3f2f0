/*
 * Sets a Button's compound drawables from resource ids, optionally tinted with a single color, a
 * color state list, or both. The top and left helpers forward one id to setCompoundDrawables. That
 * method loads every side through getDrawableFromRes, where a null id produces no drawable, so the
 * other sides are cleared rather than kept. Each drawable is mutated before tinting, so the tint
 * stays on this button rather than on other users of the same resource.
 */
package com.alvavia.lib.utils.view

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.widget.Button
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.alvavia.lib.utils.resources.setTintCompat
import com.alvavia.lib.utils.resources.setTintListCompat

fun Button.setTopDrawable(
        @DrawableRes drawableRes: Int,
        @ColorInt color: Int? = null,
        colorStateList: ColorStateList? = null
) = setCompoundDrawables(topDrawableRes = drawableRes, color = color, colorStateList = colorStateList)

fun Button.setLeftDrawable(
        @DrawableRes drawableRes: Int,
        @ColorInt color: Int? = null,
        colorStateList: ColorStateList? = null
) = setCompoundDrawables(leftDrawableRes = drawableRes, color = color, colorStateList = colorStateList)

fun Button.setCompoundDrawables(
        @DrawableRes leftDrawableRes: Int? = null,
        @DrawableRes topDrawableRes: Int? = null,
        @DrawableRes rightDrawableRes: Int? = null,
        @DrawableRes bottomDrawableRes: Int? = null,
        @ColorInt color: Int? = null,
        colorStateList: ColorStateList? = null
) {
    // Each drawable is sized to its own intrinsic width and height, and a null side is left empty.
    setCompoundDrawablesWithIntrinsicBounds(
            context.getDrawableFromRes(leftDrawableRes, color, colorStateList),
            context.getDrawableFromRes(topDrawableRes, color, colorStateList),
            context.getDrawableFromRes(rightDrawableRes, color, colorStateList),
            context.getDrawableFromRes(bottomDrawableRes, color, colorStateList)
    )
}

private fun Context.getDrawableFromRes(
        @DrawableRes drawableRes: Int?,
        @ColorInt color: Int? = null,
        colorStateList: ColorStateList? = null
) = drawableRes
        ?.run {
            // The theme-aware overload needs Lollipop or later. Older releases use the overload
            // without a theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                resources.getDrawable(drawableRes, theme)
            else
                resources.getDrawable(drawableRes)
        }?.mutate()?.apply {
            // When both a color and a state list are given, the state list is applied second.
            color?.let { setTintCompat(it) }
            colorStateList?.let { setTintListCompat(it) }
        }
