/*
 * Extends the validated text model with a hint Text, which the text input bindings show.
 */
package com.alvavia.usurvey.ui.model.form

import com.alvavia.usurvey.ui.model.Text

open class ValidatedTextWithHintViewModel(
        override val value: Text,
        open val hint: Text,
        override val error: Text,
        override val visible: Boolean,
        override val editable: Boolean
) : ValidatedTextViewModel(value, error, visible, editable) {

    companion object {
        /**
         * Being a getter, each access builds a new instance. Every text is hidden and the field is
         * not visible, yet it is editable.
         */
        val HIDDEN get() = ValidatedTextWithHintViewModel(Text.Hidden, Text.Hidden, Text.Hidden, false, true)
    }
}
