/*
 * Creates a FormSectionTitle from this Ui's context and runs init. It then assigns the id, so the
 * given id overrides any id set inside init.
 */
@file:JvmName("FormSectionTitleKt")

package com.alvavia.usurvey.ui.view.forms

import splitties.views.dsl.core.Ui

fun Ui.formSectionTitle(id: Int, init: FormSectionTitle.() -> Unit = {}): FormSectionTitle {
    val formSection = FormSectionTitle(ctx)
    formSection.init()
    formSection.root.id = id

    return formSection
}
