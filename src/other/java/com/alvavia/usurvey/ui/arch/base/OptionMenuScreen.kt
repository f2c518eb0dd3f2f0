/*
 * Toolbar screen mixin that tints every menu icon with one colour, which is white unless
 * retrieveMenuTintColor is overridden. Items without an icon are skipped.
 */
package com.alvavia.usurvey.ui.arch.base

import android.content.Context
import android.graphics.Color
import android.view.Menu

import com.alvavia.common.utility.tint

interface OptionMenuScreen : ToolbarScreen {

    fun retrieveMenuTintColor(context: Context): Int = Color.WHITE

    fun applyIconTint(context: Context, menu: Menu) {
        val tintColor = retrieveMenuTintColor(context)
        for (i in 0 until menu.size()) {
            menu.getItem(i)?.icon?.let {
                // mutate gives this icon its own drawable state, so the tint does not spread to
                // other drawables loaded from the same resource.
                val drawable = it.mutate()
                menu.getItem(i).icon = drawable.tint(tintColor)
            }
        }
    }
}
