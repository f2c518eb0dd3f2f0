/*
 * Creates a FragmentContainerView on the Ui's context, sets the id before the optional init block
 * runs so the block can rely on it, and returns the view.
 */
package com.alvavia.usurvey.ui.dsl.factories

import androidx.fragment.app.FragmentContainerView
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.wrapCtxIfNeeded

fun Ui.fragmentContainerView(id: Int, init: FragmentContainerView.() -> Unit = {}): FragmentContainerView {
    val view = androidx.fragment.app.FragmentContainerView(ctx.wrapCtxIfNeeded(0))
    view.id = id
    view.init()
    return view
}
