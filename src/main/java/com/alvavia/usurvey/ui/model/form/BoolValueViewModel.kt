/*
 * Holds a checkable field's title, optional subtitle, checked state and flags; HIDDEN builds a
 * fresh invisible, disabled, unchecked instance each access.
 */
package com.alvavia.usurvey.ui.model.form

import com.alvavia.usurvey.ui.model.Text

open class BoolValueViewModel(
    val title: Text,
    val subtitle: Text = Text.Hidden,
    val value: Boolean,
    override val visible: Boolean,
    override val editable: Boolean
) : ValueViewModel() {

    companion object {

        val HIDDEN: BoolValueViewModel
            get() = BoolValueViewModel(Text.Hidden, Text.Hidden, false, false, false)
    }
}
