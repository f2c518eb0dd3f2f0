/*
 * Turns on the action bar's up button and replaces its indicator with a drawable resource tinted
 * white.
 */
package com.alvavia.lib.utils.view

import android.graphics.Color
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBar
import com.alvavia.lib.utils.resources.setTintCompat

fun ActionBar.setHomeCustomDrawable(@DrawableRes drawableRes: Int) {
    setDisplayHomeAsUpEnabled(true)
    // The drawable is loaded through the themed context so theme attributes resolve. The
    // theme-taking overload exists only from Lollipop on.
    val upArrow = themedContext.run {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            resources.getDrawable(drawableRes, theme)
        else
            resources.getDrawable(drawableRes)
    }?.apply { setTintCompat(Color.WHITE) }

    setHomeAsUpIndicator(upArrow)
}
