/*
 * Holds a spinner's title, choices, preselected choice and per-item label function.
 */
package com.alvavia.usurvey.ui.view.forms

import android.content.Context

data class SpinnerModel<T>(
        val title: CharSequence,
        val values: List<T>,
        val selectedValue: T,
        val textMapper: (T, Context) -> CharSequence
)
