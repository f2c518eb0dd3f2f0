/*
 * Builds a SignalStrengthScreenHeader from the receiver's ctx, defaulting to the APP_BAR_DARK
 * theme, shadow on and 0.5f for toolbarContentVisibileAnimationStartsAtCollapseState.
 */
@file:JvmName("SignalStrengthScreenHeaderKt")

package com.alvavia.usurvey.ui.view.header

import com.google.android.material.appbar.AppBarLayout
import com.alvavia.usurvey.ui.model.CommonTheme
import com.alvavia.usurvey.ui.resources.Themes

import splitties.views.dsl.core.Ui

/**
 * Unlike screenHeaderUi, it takes no status-bar inset flag and no toolbar factories. A toolbarInit
 * block is passed on instead.
 */
fun <A> Ui.signalStrengthScreenHeader(
    id: Int,
    theme: CommonTheme = Themes.APP_BAR_DARK,
    withShadow: Boolean = true,
    toolbarContentVisibileAnimationStartsAtCollapseState: Float = 0.5f,
    toolbarInit: ReactiveToolbar<A>.() -> Unit = {},
    init: AppBarLayout.() -> Unit = {}
): SignalStrengthScreenHeader<A> = SignalStrengthScreenHeader(
    ctx,
    id,
    theme,
    withShadow,
    toolbarContentVisibileAnimationStartsAtCollapseState,
    toolbarInit,
    init
)
