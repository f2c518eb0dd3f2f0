/*
 * A text field model that carries a value and an error Text. errorVisible is true whenever the
 * error is anything other than Text.Hidden.
 */
package com.alvavia.usurvey.ui.model.form

import com.alvavia.usurvey.ui.model.Text

open class ValidatedTextViewModel(
        override val value: Text,
        open val error: Text,
        override val visible: Boolean,
        override val editable: Boolean
) : TextViewModel() {

    val errorVisible: Boolean get() = error != Text.Hidden
}
