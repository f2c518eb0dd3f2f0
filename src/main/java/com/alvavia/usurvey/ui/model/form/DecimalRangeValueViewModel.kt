/*
 * Carries an integer value with its allowed range and visibility flags.
 */
package com.alvavia.usurvey.ui.model.form

open class DecimalRangeValueViewModel(
    val value: Int,
    val rangeStart: Int,
    val rangeEnd: Int,
    override val visible: Boolean,
    override val editable: Boolean
) : ValueViewModel()
