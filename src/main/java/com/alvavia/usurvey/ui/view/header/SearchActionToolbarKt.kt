/*
 * Creates a SearchActionToolbar in a context wrapped with the theme's resource, sets the id and
 * then runs init, so init already sees the id.
 */
@file:JvmName("SearchActionToolbarKt")

package com.alvavia.usurvey.ui.view.header

import com.alvavia.usurvey.ui.model.CommonTheme

import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.wrapCtxIfNeeded

fun <A> Ui.searchActionToolbar(
    id: Int, theme: CommonTheme = DEFAULT_TOOLBAR_THEME, init: SearchActionToolbar<A>.() -> Unit = {}
): SearchActionToolbar<A> = SearchActionToolbar<A>(context = ctx.wrapCtxIfNeeded(theme.resourceId)).apply {
    setId(id)
    init()
}
