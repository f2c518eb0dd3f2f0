/*
 * Binds an AppCompatSpinner to a SpinnerModel by installing a SpinnerAdapter and preselecting the
 * model's value. It also exposes the user's picks as a typed stream.
 */
package com.alvavia.usurvey.ui.view.forms

import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import com.jakewharton.rxbinding2.widget.itemSelections
import com.alvavia.usurvey.ui.adapter.spinner.SpinnerAdapter
import io.reactivex.Observable
import io.reactivex.functions.Consumer

fun <T> AppCompatSpinner.setSpinnerModel(model: SpinnerModel<T>) {
    val adapter = SpinnerAdapter<T>(context, model.title, model.values, model.textMapper)
    this.adapter = adapter
    setSelection(adapter.getPosition(model.selectedValue))
}

fun <T> AppCompatSpinner.spinnerModel(): Consumer<SpinnerModel<T>> = Consumer { setSpinnerModel(it) }

/**
 * Repeated positions and INVALID_POSITION are dropped. The cast is unchecked, so T must match the
 * type of the values given in the model.
 */
fun <T> AppCompatSpinner.spinnerSelectionChanges(): Observable<T> =
        itemSelections()
                .distinctUntilChanged()
                // skip the initial selection emitted on subscription
                .skip(1)
                .filter { it != AdapterView.INVALID_POSITION }
                .map { @Suppress("UNCHECKED_CAST") (getItemAtPosition(it) as T) }
