/*
 * Creates a SimpleBadgeUI on this Ui's context, assigns the root id, then runs optional setup.
 */
@file:JvmName("SimpleBadgeUIKt")

package com.alvavia.usurvey.ui.view.badge

import splitties.views.dsl.core.Ui

internal fun Ui.badge(id: Int, initView: SimpleBadgeUI.() -> Unit = {}): SimpleBadgeUI {
    return SimpleBadgeUI(ctx).apply {
        root.id = id
        initView()
    }
}
