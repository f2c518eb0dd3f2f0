/*
 * Creates a SwipeRefreshLayout with the given id through Splitties' view helper, then applies the
 * caller's init block.
 */
package com.alvavia.usurvey.ui.dsl.factories

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.view

@Suppress("NOTHING_TO_INLINE")
inline fun Ui.swipeToRefresh(id: Int, init: SwipeRefreshLayout.() -> Unit = {}): SwipeRefreshLayout =
    view(::SwipeRefreshLayout, id, initView = init)
