/*
 * Builds MaterialButtons in three styles, each inflated from its own layout resource, then sets
 * the id, a fixed density-scaled padding and the caller's init block, in that order. Each Context
 * builder has a Ui twin that forwards the Ui's context.
 */
package com.alvavia.usurvey.ui.dsl.factories

import android.content.Context
import android.view.LayoutInflater
import com.google.android.material.button.MaterialButton
import com.alvavia.usurvey.ui.R
import splitties.views.dsl.core.Ui

////////////////////////////////////////////////
// Colored

fun Context.buttonCollored(id: Int, init: MaterialButton.() -> Unit): MaterialButton {
    // Inflating with a null root and attachToRoot false gives a detached button whose XML layout
    // params are dropped; the cast fails if the layout's root is not a MaterialButton.
    val view = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        .inflate(R.layout.view_button_colored_no_insets, null, false) as MaterialButton

    view.id = id
    // Padding is set before init, so the block can still override it.
    view.withDefaultPadding()
    view.init()
    return view
}

fun Ui.buttonCollored(id: Int, init: MaterialButton.() -> Unit): MaterialButton {
    return ctx.buttonCollored(id, init)
}

/////////////////////////////////////////////////////
// Text

fun Context.buttonText(id: Int, init: MaterialButton.() -> Unit): MaterialButton {
    val view = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        .inflate(R.layout.view_button_text_no_insets, null, false) as MaterialButton

    view.id = id
    view.withDefaultPadding()
    view.init()
    return view
}

fun Ui.buttonText(id: Int, init: MaterialButton.() -> Unit = {}): MaterialButton {
    return ctx.buttonText(id, init)
}

/////////////////////////////////////////////////////
// Outlined

fun Context.buttonOutlined(id: Int, init: MaterialButton.() -> Unit): MaterialButton {
    val view = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        .inflate(R.layout.view_button_outlined_no_insets, null, false) as MaterialButton

    view.id = id
    view.withDefaultPadding()
    view.init()
    return view
}

fun Ui.buttonOutlined(id: Int, init: MaterialButton.() -> Unit): MaterialButton {
    return ctx.buttonOutlined(id, init)
}

/////////////////////////////////////////////////////
// Helper

private fun MaterialButton.withDefaultPadding() {
    // Converts dp to pixels by density, truncated: at density 2.75, 16 gives 44px and 10 gives
    // 27px.
    setPadding(
        (context.resources.displayMetrics.density * 16).toInt(),
        (context.resources.displayMetrics.density * 10).toInt(),
        (16 * context.resources.displayMetrics.density).toInt(),
        (10 * context.resources.displayMetrics.density).toInt()
    )
}
