/*
 * A Splitties Ui builder that creates a ReactiveToolbarCenterTitle in a context wrapped with the
 * given theme. It assigns the id, runs the optional init block on the new view and returns it.
 */
@file:JvmName("ReactiveToolbarCenterTitleKt")

package com.alvavia.usurvey.ui.view.header

import com.alvavia.usurvey.ui.model.CommonTheme
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.wrapCtxIfNeeded

inline fun <A> Ui.reactiveToolbarCenterTitle(
    id: Int,
    theme: CommonTheme = DEFAULT_TOOLBAR_THEME,
    init: ReactiveToolbarCenterTitle<A>.() -> Unit = {}
): ReactiveToolbarCenterTitle<A> {
    val view = ReactiveToolbarCenterTitle<A>(ctx.wrapCtxIfNeeded(theme.resourceId))
    view.id = id
    view.init()
    return view
}
