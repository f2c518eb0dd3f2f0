/*
 * Helpers for building screens from Splitties Ui objects, turning a builder into a view or a
 * lambda into a Ui.
 */
package com.alvavia.usurvey.ui.dsl

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import splitties.views.dsl.core.Ui

/**
 * requireContext throws if the fragment is not attached, so call this only once it has a context.
 */
fun Fragment.buildUi(builder: (Context) -> Ui) = builder.invoke(requireContext()).root

/**
 * The root view is built once, when the Ui object is created.
 */
fun Context.buildUi(init: Context.() -> View): Ui = object : Ui {
    override val ctx = this@buildUi
    override val root: View = init(ctx)
}

fun <V : Ui> ViewGroup.add(ui: V, lp: ViewGroup.LayoutParams): V {
    // Returns the same ui so that the call can be chained or assigned.
    addView(ui.root, lp)
    return ui
}
