/*
 * Applies a TextViewModel to Material text input widgets: visibility, text and, depending on the
 * model subtype, error and hint. The layout variant also sets enabled state and can turn the
 * floating hint off. The edit-text variant never touches enabled state or errors. textViewModel
 * wraps the layout binding in an RxJava Consumer so a model stream can drive the view.
 */
@file:JvmName("TextValueModelKt")

package com.alvavia.usurvey.ui.model.form

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.alvavia.lib.utils.view.setGone
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.ui.util.view.setTextIfDiffers
import io.reactivex.functions.Consumer

fun TextInputEditText.setTextViewModel(model: TextViewModel) {
    if (model.visible) setVisible() else setGone()
    // Do not touch if text is not modified
    setTextIfDiffers(model.value.stringValue(context))
    if (model is ValidatedTextWithHintViewModel) {
        hint = model.hint.stringValue(context)
    }
}

fun TextInputLayout.setTextViewModel(model: TextViewModel, showTopHint: Boolean = true) {

    if (model.visible) setVisible() else setGone()
    editText?.setTextIfDiffers(model.value.stringValue(context))
    editText?.isEnabled = model.editable
    if (model is ValidatedTextViewModel) {
        error = model.error.stringValue(context)
        // Error display is enabled only when the resolved message has non-blank text, so an empty
        // message also hides the error area.
        isErrorEnabled = error.isNullOrBlank().not()
    }
    if (model is ValidatedTextWithHintViewModel) {
        // Hint should be inside of editText
        editText!!.hint = model.hint.stringValue(context)
        // The same hint also goes on the layout, which shows it as the top hint unless showTopHint
        // is false below.
        hint = model.hint.stringValue(context)
    }
    if (showTopHint.not()) {
        isHintEnabled = false
    }
}

fun TextInputLayout.textViewModel(): Consumer<TextViewModel> = Consumer { model -> setTextViewModel(model) }
