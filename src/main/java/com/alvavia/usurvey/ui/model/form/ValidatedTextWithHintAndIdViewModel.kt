/*
 * Extends the validated text model with a hint and an id; the id falls back to a fixed default
 * string when the caller omits it.
 */
package com.alvavia.usurvey.ui.model.form

import com.alvavia.usurvey.ui.model.Text

open class ValidatedTextWithHintAndIdViewModel(
        override val value: Text,
        open val hint: Text,
        override val error: Text,
        override val visible: Boolean,
        override val editable: Boolean,
        val id: String = "only_needed_for_recycler_list"
) : ValidatedTextViewModel(value, error, visible, editable)
