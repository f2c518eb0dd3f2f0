/*
 * Creates a FormSpinner with this Ui's context and applies init. It sets the root id last, so that
 * id overrides one set in init.
 */
@file:JvmName("FormSpinnerKt")

package com.alvavia.usurvey.ui.view.forms

import splitties.views.dsl.core.Ui

fun Ui.formSpinner(id: Int, init: FormSpinner.() -> Unit = {}): FormSpinner {
    val spinner = FormSpinner(ctx)
    spinner.init()
    spinner.root.id = id

    return spinner
}
