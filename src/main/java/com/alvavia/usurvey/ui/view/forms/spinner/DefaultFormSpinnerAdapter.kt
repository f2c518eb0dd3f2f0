/*
 * Spinner adapter that hands caller-supplied binders and items to BaseSpinnerAdapter. It adds
 * factories that create FormSpinnerDropdownUI and FormSpinnerTitleUI views for a given context.
 */
package com.alvavia.usurvey.ui.view.forms.spinner

import android.content.Context

import com.alvavia.usurvey.ui.util.spinner.BaseSpinnerAdapter

open class DefaultFormSpinnerAdapter<T>(
    override val dropDownBinder: (FormSpinnerDropdownUI, T) -> Unit,
    override val titleBinder: (FormSpinnerTitleUI, T) -> Unit,
    override val items: List<T>
) : BaseSpinnerAdapter<T, FormSpinnerDropdownUI, FormSpinnerTitleUI>() {

    /**
     * Each call of these lambdas builds a new UI instance bound to the context it is given.
     */
    override val dropDownUiFactory: (Context) -> FormSpinnerDropdownUI = { ctx -> FormSpinnerDropdownUI(ctx) }
    override val titleUiFactory: (Context) -> FormSpinnerTitleUI = { ctx -> FormSpinnerTitleUI(ctx) }

    // Items have no own ids, the position serves as the id
    override fun getItemId(position: Int): Long = position.toLong()
}
