/*
 * Inflates a TextInputLayout from a layout resource and gives it an id and form padding, then
 * takes or creates the TextInputEditText inside it. update returns a Consumer that pushes a
 * TextViewModel into the layout, so it can serve as an Rx subscriber. textChanges streams the
 * typed text as strings.
 */
package com.alvavia.usurvey.ui.view.forms

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.widget.textChanges
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.form.TextViewModel
import com.alvavia.usurvey.ui.model.form.setTextViewModel
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.view.staticViewId
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.wrapCtxIfNeeded

/**
 * Text field built from an inflated TextInputLayout, using the edit text it already holds; the layout
 * is the root.
 */
open class FormTextField(override val ctx: Context) : Ui {

    /**
     * The setter is protected, so subclasses may reassign this field, but root stays the instance
     * inflated in init.
     */
    lateinit var inputLayout : TextInputLayout
        protected set

    lateinit var textInput : TextInputEditText

    final override val root: View

    init {
        // The layout gets this id at first; formTextField later overwrites root.id with the
        // caller's id.
        val fieldId = staticViewId("form_field")

        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val inputView = inflater.inflate(R.layout.view_input_layout, null, false)

        inputLayout = (inputView as TextInputLayout).apply {
            id = fieldId
            // the inflated layout must already hold a TextInputEditText
            editText as TextInputEditText

            // form item padding, 4dp narrower on both horizontal sides
            val paddingLeft = px(Dimens.Forms.HORIZONTAL_PADDING) - (context.resources.displayMetrics.density * 4).toInt()
            // The horizontal inset removes 4dp converted at screen density; for example, at
            // density 2.0 the form padding loses 8px per side, and at 1.5 it loses 6px.
            val paddingTop = px(Dimens.Forms.VERTICAL_PADDING)

            setPadding(
                    paddingLeft,
                    paddingTop,
                    px(Dimens.Forms.HORIZONTAL_PADDING) - (context.resources.displayMetrics.density * 4).toInt(),
                    px(Dimens.Forms.VERTICAL_PADDING)
            )
        }

        (inputLayout).apply {
            val editId = staticViewId("textInput")

            // Reuses the edit text the inflated layout holds. Otherwise it creates one, whose null
            // parent causes it to be added below at full width.
            val input = (editText as? TextInputEditText ?: TextInputEditText(ctx.wrapCtxIfNeeded(0))).apply {
                id = editId
            }
            if (input.parent == null) addView(input, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ))
            textInput = input
        }

        // root is fixed here, once the edit text is in place.
        root = inputLayout
    }

    /**
     * Each call builds a new Consumer tied to this field's inputLayout.
     */
    fun update() = Consumer<TextViewModel> { model ->
        inputLayout.setTextViewModel(model)
    }

    /**
     * Skips the text present at subscription, so only later edits emit, each converted from
     * CharSequence to String.
     */
    fun textChanges(): Observable<String> = textInput.textChanges()
            .skipInitialValue()
            .map { it.toString() }


}
