@file:JvmName("CollapsingContainerKt")

package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix

import com.google.android.material.appbar.AppBarLayout
import com.alvavia.usurvey.ui.model.CommonTheme
import com.alvavia.usurvey.ui.resources.Themes
import splitties.views.dsl.core.Ui

/**
 * init is passed as a receiver lambda, which is accepted where (AppBarLayout) -> Unit is expected.
 */
fun Ui.collapsingContainer(
    id: Int,
    theme: CommonTheme = Themes.APP_BAR,
    init: AppBarLayout.() -> Unit = {}
): CollapsingContainer = CollapsingContainer(ctx, id, theme, init)
