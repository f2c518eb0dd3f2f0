/*
 * Builds a ScreenContentUI from this Ui's context and sets its root id before running initView, so
 * initView can rely on the id.
 */
@file:JvmName("ScreenContentUIKt")

package com.alvavia.usurvey.ui.view.content

import android.view.View

import androidx.annotation.IdRes

import splitties.views.dsl.core.Ui

fun Ui.screenContentUI(
    @IdRes id: Int,
    emptyContentFactory: (Ui) -> ScreenContentUI.EmptyUI = ScreenContentUI.EmptyUI.defaultFactory,
    contentFactory: (Ui) -> View,
    initView: ScreenContentUI.() -> Unit = {}
): ScreenContentUI = ScreenContentUI(ctx, emptyContentFactory, contentFactory)
    .apply { root.id = id }.apply(initView)
