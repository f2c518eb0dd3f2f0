/*
 * Moves a view into a new NestedScrollView with the given id and returns the scroll view, running
 * initView only after the child is added.
 */
package com.alvavia.usurvey.ui.dsl.factories

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import splitties.views.dsl.core.wrapCtxIfNeeded

inline fun View.wrapInNestedScrollView(id: Int = View.NO_ID, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT, initView: NestedScrollView.() -> Unit = {}): NestedScrollView {
    val scrollView = NestedScrollView(this.context.wrapCtxIfNeeded(0))
    scrollView.id = id
    // The child fills the width, and its height defaults to wrap content; addView fails if this
    // view already has a parent.
    scrollView.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height).apply { gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY })
    scrollView.initView()
    return scrollView
}
