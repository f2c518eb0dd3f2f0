/*
 * Holds the default app-bar theme and a Splitties Ui builder for ReactiveToolbar. The builder
 * wraps the context with the theme, sets the id, applies init and returns the view.
 */
@file:JvmName("ReactiveToolbarKt")

package com.alvavia.usurvey.ui.view.header

import com.alvavia.usurvey.ui.model.CommonTheme
import com.alvavia.usurvey.ui.resources.Themes
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.wrapCtxIfNeeded

/**
 * Default theme for both toolbar builders. The centred-title builder references it as well.
 */
val DEFAULT_TOOLBAR_THEME: CommonTheme = Themes.APP_BAR

inline fun <A> Ui.reactiveToolbar(
    id: Int,
    theme: CommonTheme = DEFAULT_TOOLBAR_THEME,
    init: ReactiveToolbar<A>.() -> Unit = {}
): ReactiveToolbar<A> {
    val view = ReactiveToolbar<A>(ctx.wrapCtxIfNeeded(theme.resourceId))
    view.id = id
    view.init()
    return view
}
