/*
 * Adds a displayed Text value to ValueViewModel's visibility and editability contract.
 */
package com.alvavia.usurvey.ui.model.form

import com.alvavia.usurvey.ui.model.Text

abstract class TextViewModel : ValueViewModel() {

    abstract val value: Text
}
