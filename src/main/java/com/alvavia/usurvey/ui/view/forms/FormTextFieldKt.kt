/*
 * Creates a FormTextField and runs init. It then assigns the caller's id to the root and sets the
 * keyboard action from hasNext.
 */
@file:JvmName("FormTextFieldKt")

package com.alvavia.usurvey.ui.view.forms

import android.view.inputmethod.EditorInfo
import splitties.views.dsl.core.Ui

fun Ui.formTextField(id: Int, hasNext: Boolean? = false, init: FormTextField.() -> Unit = {}): FormTextField {
    val textInput = FormTextField(ctx)
    textInput.init()

    textInput.root.id = id
    textInput.textInput.inputType = textInput.textInput.inputType

    // true selects Next and false, the default, selects Done. null leaves whatever imeOptions the
    // inflated layout or init set.
    when (hasNext) {
        true -> textInput.textInput.imeOptions = EditorInfo.IME_ACTION_NEXT
        false -> textInput.textInput.imeOptions = EditorInfo.IME_ACTION_DONE
        null -> Unit
    }

    return textInput

}
