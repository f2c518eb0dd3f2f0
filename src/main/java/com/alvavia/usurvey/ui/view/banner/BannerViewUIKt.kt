/*
 * Builds a BannerViewUI on this Ui's context, gives its root the given id, then runs the optional
 * init block.
 */
@file:JvmName("BannerViewUIKt")

package com.alvavia.usurvey.ui.view.banner

import androidx.annotation.IdRes
import splitties.views.dsl.core.Ui

fun Ui.banner(@IdRes id: Int, init: BannerViewUI.() -> Unit = {}): BannerViewUI {
    return BannerViewUI(ctx).also { ui ->
        ui.root.id = id
        ui.init()
    }
}
