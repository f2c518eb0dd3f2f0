/*
 * Creates Material text inputs: a plain TextInputEditText built in code, or a TextInputLayout
 * inflated from a layout resource, with its inner edit text set up before the layout itself.
 */
package com.alvavia.usurvey.ui.dsl.factories

import android.content.Context
import android.view.LayoutInflater
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.alvavia.usurvey.ui.R
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.view

@Suppress("NOTHING_TO_INLINE")
inline fun Ui.textInput(id: Int, initView: TextInputEditText.() -> Unit = {}): TextInputEditText =
    view(::TextInputEditText, id, initView = initView)

@Suppress("NOTHING_TO_INLINE")
inline fun Ui.textInputLayout(
    id: Int,
    initEditText: TextInputEditText.() -> Unit = {},
    initView: TextInputLayout.() -> Unit = {}
): TextInputLayout = ((ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
    R.layout.view_input_layout,
    null,
    false
) as TextInputLayout).apply {
    this.id = id
    (editText as TextInputEditText).initEditText()
    initView(this)
}
