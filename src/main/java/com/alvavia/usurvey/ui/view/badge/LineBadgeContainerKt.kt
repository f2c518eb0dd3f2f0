/*
 * Builds a LineBadgeContainer inside a Ui and sets the root view's id before running initView, so
 * initView already sees that id.
 */
package com.alvavia.usurvey.ui.view.badge

import com.alvavia.usurvey.ui.view.layout.FlowLayout
import splitties.views.dsl.core.Ui

inline fun Ui.lineBadgeContainer(
    id: Int,
    noinline initialViewSetup: FlowLayout.() -> Unit = {},
    initView: LineBadgeContainer.() -> Unit = {}
): LineBadgeContainer = LineBadgeContainer(ctx, initialViewSetup)
    .apply { root.id = id }
    .apply { initView() }
