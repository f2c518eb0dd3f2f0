/*
 * Connects SelectionValueModel to Spinner widgets. newDefaultSelectionAdapter builds an adapter
 * rendering the model's options; update shows the model, installs its adapter and preselects its
 * value; setValueSelection reports later choices to a listener, skipping events tied to a newly
 * set adapter.
 */
@file:JvmName("OptionsValueViewModelKt")

package com.alvavia.usurvey.ui.model.form

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import com.alvavia.lib.utils.view.setGone
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.ui.view.forms.spinner.DefaultFormSpinnerAdapter

/**
 * The closed row shows the model title over the chosen option's text, the drop-down rows only the
 * option text; a non-Visible model yields an empty adapter whose binders do nothing.
 */
fun <T : Any> newDefaultSelectionAdapter(model: SelectionValueModel<T>): DefaultFormSpinnerAdapter<T> =
    DefaultFormSpinnerAdapter(
        titleBinder = { view, option ->
            if (model is SelectionValueModel.Visible<T>) {
                view.title = model.title
                view.subtitle = model.optionToVisibleTextMapper(option)
            }
        },
        dropDownBinder = { view, option ->
            if (model is SelectionValueModel.Visible<T>) {
                view.title = model.optionToVisibleTextMapper(option)
            }
        },
        items = (model as? SelectionValueModel.Visible<T>)?.options?.toList() ?: emptyList()
    )

fun Spinner.update(model: SelectionValueModel<*>) {
    if (model is SelectionValueModel.Visible<*>) {
        setVisible()
        adapter = model.adapterFactory()
        // A value not among the options leaves the selection as is; false turns off animation.
        model.options.indexOf(model.value)
            .takeUnless { idx -> idx == -1 }
            ?.let { idx -> setSelection(idx, false) }
        isEnabled = model.editable
    } else {
        setGone()
    }
}

fun Spinner.setValueSelection(skipFirst: Boolean = true, listener: (value: Any) -> Unit) {
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

        // Selection events fired right after a new adapter is set are skipped when skipFirst is on
        private var lastAdapterhash: Int? = null

        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // The first selection after each adapter change only records that adapter's hash and
            // returns, so the selection made by update never reaches the listener.
            if (skipFirst && parent?.adapter != null) {
                val adapterHash = parent.adapter.hashCode()
                if (lastAdapterhash == null || lastAdapterhash != adapterHash) {
                    lastAdapterhash = parent.adapter.hashCode()
                    return
                }
            }
            listener(adapter.getItem(position))
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // no-op
        }
    }
}
