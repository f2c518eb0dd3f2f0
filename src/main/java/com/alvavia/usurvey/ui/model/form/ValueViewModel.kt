/*
 * Base contract for form field models: whether the field is shown and whether it accepts input.
 */
package com.alvavia.usurvey.ui.model.form

abstract class ValueViewModel {

    abstract val visible: Boolean
    abstract val editable: Boolean
}
