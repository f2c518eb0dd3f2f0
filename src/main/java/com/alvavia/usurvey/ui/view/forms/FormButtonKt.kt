/*
 * Creates a FormButton.UI in the caller's context, runs init, then sets the root's id.
 */
@file:JvmName("FormButtonKt")

package com.alvavia.usurvey.ui.view.forms

import splitties.views.dsl.core.Ui

fun Ui.formButton(id: Int, init: FormButton.UI.() -> Unit = {}) = FormButton.UI(ctx).apply {
    init()
    root.id = id
}
