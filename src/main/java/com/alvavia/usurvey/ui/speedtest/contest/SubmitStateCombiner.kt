/*
 * Combines the latest username, password, terms-accepted and submitting values into the submit
 * button's state, in the order the view model passes them to combineLatest.
 */
package com.alvavia.usurvey.ui.speedtest.contest

import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.button.WMButton
import io.reactivex.functions.Function4

class SubmitStateCombiner : Function4<String, String, Boolean, Boolean, WMButton.State> {
    override fun apply(t1: String, t2: String, t3: Boolean, t4: Boolean): WMButton.State {
        return when {
            // When not submitting, the button is enabled only with a non-blank username and
            // password and accepted terms, so a password of only spaces disables it.
            !t4 -> WMButton.State.Available.Loaded(
                text = Text.Resource(R.string.contest_form_btn_submit),
                enabled = t1.isNotBlank() && t2.isNotBlank() && t3
            )
            else -> WMButton.State.Available.Loading()
        }
    }
}
