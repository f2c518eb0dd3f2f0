/*
 * Splitties DSL builder that wraps this Ui's context with the given theme's resource, creates the
 * centre-title toolbar on it, sets the view id and runs the caller's init block.
 */
package com.alvavia.usurvey.ui.view.header

import com.alvavia.usurvey.ui.model.CommonTheme
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.wrapCtxIfNeeded

fun <A> Ui.reactiveToolbarCenterTitleCollapsingToolbar(
    id: Int,
    theme: CommonTheme = DEFAULT_TOOLBAR_THEME,
    init: ReactiveToolbarCenterTitleCollapsingToolbar<A>.() -> Unit = {}
): ReactiveToolbarCenterTitleCollapsingToolbar<A> =
    ReactiveToolbarCenterTitleCollapsingToolbar<A>(ctx.wrapCtxIfNeeded(theme.resourceId)).also {
        it.id = id
        init(it)
    }
