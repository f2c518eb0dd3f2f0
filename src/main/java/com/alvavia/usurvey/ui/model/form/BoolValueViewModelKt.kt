/*
 * Binds a BoolValueViewModel onto a CompoundButton, directly or as an RxJava Consumer of models.
 */
@file:JvmName("BoolValueViewModelKt")

package com.alvavia.usurvey.ui.model.form

import android.widget.CompoundButton
import com.alvavia.lib.utils.view.setGone
import com.alvavia.lib.utils.view.setVisible
import io.reactivex.functions.Consumer

fun CompoundButton.setBoolModel(model: BoolValueViewModel) {
    if (model.visible) {
        setVisible()
        // A Hidden subtitle resolves to null and is dropped, so no trailing blank line appears.
        setText(
            listOfNotNull(
                model.title.stringValue(context),
                model.subtitle.stringValue(context)
            ).joinToString("\n")
        )
        isEnabled = model.editable
        isChecked = model.value
    } else {
        // Text, enabled and checked state stay untouched.
        setGone()
    }
}

fun CompoundButton.boolModel(): Consumer<BoolValueViewModel> = Consumer { setBoolModel(it) }
