/*
 * Factory helpers for dividers. dividerUI returns a DividerUi with every size property assigned,
 * and divider creates the plain background-filled view that DividerUi places inside its container.
 */
@file:JvmName("DividerUiKt")

package com.alvavia.usurvey.ui.view.divider

import android.content.Context
import android.view.View
import com.alvavia.usurvey.ui.model.asPx
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.setBackground
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.view

fun Context.dividerUI(
    height: Int = Dimens.DIVIDER.asPx(this),
    marginStart: Int = 0,
    marginEnd: Int = 0,
    marginTop: Int = 0,
    marginBottom: Int = 0
) = DividerUi(this).apply {
    // Every property is assigned, even when a default is passed, so each setter runs and the
    // params receive the height, constraints and margins.
    this.height = height
    this.marginStart = marginStart
    this.marginEnd = marginEnd
    this.marginTop = marginTop
    this.marginBottom = marginBottom
}

fun Ui.divider(id: Int, init: View.() -> Unit = {}): View = view(::View, id) {
    // init runs after the DIVIDER background is set, so it can override it.
    setBackground(Backgrounds.DIVIDER)
    init()
}
