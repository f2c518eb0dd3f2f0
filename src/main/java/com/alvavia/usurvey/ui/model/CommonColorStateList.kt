/*
 * Builds an Android ColorStateList from a default color plus ordered state-specific colors,
 * resolving each CommonColor against the given Context.
 */
package com.alvavia.usurvey.ui.model

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.AttrRes

data class CommonColorStateList(
    val default: CommonColor,
    val states: List<State> = emptyList()
) {
    data class State(val color: CommonColor, val states: Set<ViewState>)

    enum class ViewState(@AttrRes val androidAttr: Int) {
        ENABLED(android.R.attr.state_enabled),
        PRESSED(android.R.attr.state_pressed),
        FOCUSED(android.R.attr.state_focused),
        SELECTED(android.R.attr.state_selected),
    }

    fun toColorStateList(context: Context): ColorStateList {
        val customStateLists = ArrayList<List<Int>>()
        val customColors = ArrayList<Int>()

        // Entries keep list order; ColorStateList uses the first entry whose required states all
        // match, so more specific entries belong earlier.
        states.forEach {
            customStateLists += it.states.map { it.androidAttr }
            customColors += it.color.toColorInt(context)
        }

        // An empty state set matches any view state, so the default goes last as the fallback.
        customStateLists.add(emptyList())
        customColors += default.toColorInt(context)

        return ColorStateList(customStateLists.map { it.toIntArray() }.toTypedArray(), customColors.toIntArray())
    }
}
