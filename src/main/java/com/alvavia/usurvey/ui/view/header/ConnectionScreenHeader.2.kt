/*
 * A Splitties Ui extension that builds a ConnectionScreenHeader from the Ui's context and forwards
 * every argument unchanged, giving callers defaults of the app bar theme, a status bar inset, a
 * shadow, content fading in from half collapse, empty init lambdas and an unlocked expansion.
 */
package com.alvavia.usurvey.ui.view.header

import android.widget.LinearLayout
import com.google.android.material.appbar.AppBarLayout
import com.alvavia.usurvey.ui.model.CommonTheme
import com.alvavia.usurvey.ui.resources.Themes
import splitties.views.dsl.core.Ui

/**
 * The lambdas are noinline because this inline function passes them on as values to the
 * constructor instead of calling them.
 */
inline fun <T : Any> Ui.connectionScreenHeaderUi(
    id: Int,
    theme: CommonTheme = Themes.APP_BAR,
    withStatusBarInset: Boolean = true,
    withShadow: Boolean = true,
    toolbarContentVisibileAnimationStartsAtCollapseState: Float = 0.5f,
    noinline toolbarInit: (ReactiveToolbar<T>.() -> Unit) = {},
    noinline toolbarCollapsingContainerEdit: (LinearLayout.() -> Unit) = {},
    lockExpanded: Boolean = false,
    noinline init: AppBarLayout.() -> Unit = {}
): ConnectionScreenHeader<T> =
    ConnectionScreenHeader(
        ctx,
        id,
        theme,
        withStatusBarInset,
        withShadow,
        toolbarContentVisibileAnimationStartsAtCollapseState,
        toolbarInit,
        toolbarCollapsingContainerEdit,
        lockExpanded,
        init
    )
