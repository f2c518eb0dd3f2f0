/*
 * Builds a ScreenHeader from the receiver's ctx. Defaults are the APP_BAR theme, status-bar inset
 * and shadow on, no action toolbar and an empty init block.
 */
@file:JvmName("ScreenHeaderKt")

package com.alvavia.usurvey.ui.view.header

import com.google.android.material.appbar.AppBarLayout
import com.alvavia.usurvey.ui.model.CommonTheme
import com.alvavia.usurvey.ui.resources.Themes

import splitties.views.dsl.core.Ui

fun <A> Ui.screenHeaderUi(
    id: Int,
    theme: CommonTheme = Themes.APP_BAR,
    withStatusBarInset: Boolean = true,
    withShadow: Boolean = true,
    toolbarFactory: (Ui.() -> ReactiveToolbar<A>)?,
    actionToolbarFactory: (Ui.() -> ReactiveToolbar<A>)? = null,
    init: AppBarLayout.() -> Unit = {}
): ScreenHeader<A> = ScreenHeader(ctx, id, theme, withStatusBarInset, withShadow, toolbarFactory, actionToolbarFactory, init)
