/*
 * Models a selection form field in one of two states. Visible carries a title, the current value,
 * the options, a mapper from option to display text and a spinner adapter factory. Hidden is
 * neither visible nor editable.
 */
package com.alvavia.usurvey.ui.model.form

import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.util.spinner.BaseSpinnerAdapter

sealed class SelectionValueModel<T : Any> : ValueViewModel() {

    class Visible<T : Any>(
            val title: Text,
            val value: T?,
            val options: Collection<T>,
            val optionToVisibleTextMapper: (T) -> Text,
            adapterFactory: (() -> BaseSpinnerAdapter<T, *, *>)? = null,
            override val editable: Boolean
    ) : SelectionValueModel<T>() {

        override val visible: Boolean = true
        /**
         * If no factory is supplied, a lambda that passes this model to newDefaultSelectionAdapter
         * is used. It only runs when invoked, so it sees the fully built model.
         */
        val adapterFactory: () -> BaseSpinnerAdapter<T, *, *> = adapterFactory ?: { newDefaultSelectionAdapter(this) }
    }

    class Hidden<T : Any> : SelectionValueModel<T>() {

        override val editable: Boolean = false
        override val visible: Boolean = false
    }
}
