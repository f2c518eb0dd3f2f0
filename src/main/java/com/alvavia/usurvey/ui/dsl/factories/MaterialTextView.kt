/*
 * Inline builder for a MaterialTextView that sets the id, which defaults to -1, then runs the
 * optional initView block.
 */
package com.alvavia.usurvey.ui.dsl.factories

import com.google.android.material.textview.MaterialTextView
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.wrapCtxIfNeeded

inline fun Ui.textView(id: Int = -1, initView: MaterialTextView.() -> Unit = {}): MaterialTextView {
    val view = MaterialTextView(ctx.wrapCtxIfNeeded(0))
    view.id = id
    view.initView()
    return view
}
