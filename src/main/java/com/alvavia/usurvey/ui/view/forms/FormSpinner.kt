/*
 * Wraps a plain Spinner with the default form item padding and exposes the same view as both
 * spinner and root, so callers configure the widget directly.
 */
package com.alvavia.usurvey.ui.view.forms

import android.content.Context
import android.widget.Spinner
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.spinner

class FormSpinner(override val ctx: Context) : Ui {

    val spinner: Spinner = spinner {
        withDefaultFormItemPadding()
    }

    override val root: Spinner = spinner
}
