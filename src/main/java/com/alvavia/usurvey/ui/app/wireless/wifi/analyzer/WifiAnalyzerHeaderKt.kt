/*
 * Gives any Ui a DSL call that builds a WifiAnalyzerHeader from its ctx. By default the header
 * uses the app bar theme, keeps its shadow and runs an empty init block.
 */
@file:JvmName("WifiAnalyzerHeaderKt")

package com.alvavia.usurvey.ui.app.wireless.wifi.analyzer

import com.google.android.material.appbar.AppBarLayout
import com.alvavia.usurvey.ui.model.CommonTheme
import com.alvavia.usurvey.ui.resources.Themes
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import splitties.views.dsl.core.Ui

fun <T> Ui.wifiAnalyzerHeader(
    id: Int,
    theme: CommonTheme = Themes.APP_BAR,
    withShadow: Boolean = true,
    toolbarFactory: (Ui) -> ReactiveToolbar<T>,
    init: AppBarLayout.() -> Unit = {}
): WifiAnalyzerHeader<T> {
    return WifiAnalyzerHeader(ctx, id, theme, withShadow, toolbarFactory, init)
}
