/*
 * Creates a FormSwitch from this Ui's context, runs init, and then sets the caller's id on the
 * root.
 */
@file:JvmName("FormSwitchKt")

package com.alvavia.usurvey.ui.view.forms

import splitties.views.dsl.core.Ui

fun Ui.formSwitch(id: Int, init: FormSwitch.() -> Unit = {}): FormSwitch {
    val fs = FormSwitch(ctx)
    fs.init()
    fs.root.id = id
    return fs
}
