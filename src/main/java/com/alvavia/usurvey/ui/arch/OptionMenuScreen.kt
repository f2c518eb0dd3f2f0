/*
 * Tints each icon in an options menu with one color, white unless an implementer overrides
 * retrieveMenuTintColor; applyIconTint reads that color once, then walks every item and skips
 * items with no icon.
 */
package com.alvavia.usurvey.ui.arch

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.Menu
import androidx.annotation.ColorInt

interface OptionMenuScreen : ToolbarScreen {

    fun applyIconTint(context: Context, menu: Menu) {
        val tintColor = retrieveMenuTintColor(context)
        val size = menu.size()
        for (i in 0 until size) {
            menu.getItem(i)?.let { menuItem ->
                menuItem.icon?.let { menuIcon ->
                    val icon = menuIcon.mutate()
                    // The icon is mutated first so the filter does not spread to other users of
                    // the same drawable; SRC_ATOP keeps the icon's alpha shape and paints the tint
                    // over it.
                    icon.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
                    menuItem.icon = icon
                }
            }
        }
    }

    @ColorInt
    fun retrieveMenuTintColor(context: Context): Int {
        return Color.WHITE
    }
}
