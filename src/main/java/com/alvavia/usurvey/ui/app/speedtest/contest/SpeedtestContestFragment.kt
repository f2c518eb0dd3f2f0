/*
 * Wires the speedtest contest screen to its view model in both directions. Streams from
 * primaryViewModel fill the headings, the prize, the form texts, the password error and the submit
 * button state. Clicks, text edits and checkbox changes become SpeedtestContest.Request objects
 * passed to dispatchToViewModel. The toolbar's navigation click is the one input handled locally,
 * as a back press. viewFactory builds the layout and stores it in ui, and onViewCreated then
 * subscribes every binding until the view is destroyed.
 */
package com.alvavia.usurvey.ui.app.speedtest.contest

import android.os.Bundle
import android.view.View
import com.jakewharton.rxbinding2.internal.AnyToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.binding.textConsumer

class SpeedtestContestFragment : SpeedtestContest.F() {

    /**
     * The lambda stores the built UI in ui before returning it, so every view reference in
     * onViewCreated resolves against this layout.
     */
    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        SpeedtestContestUI(it).apply { ui = this }
    }

    /**
     * This is lateinit, so reading it before viewFactory has run throws rather than returning
     * null.
     */
    lateinit var ui: SpeedtestContestUI

    /**
     * Each subscription is tied to VIEW_DESTROYED, so recreating the view subscribes a fresh set
     * instead of stacking handlers on old views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // navigation bar
        ui.header.toolbar.navigationClicked()
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { requireActivity().onBackPressed() }

        // heading
        primaryViewModel.title
                .subscribeUntil(DisposalState.VIEW_DESTROYED, ui.title.textConsumer(false))
        primaryViewModel.subtitle
                .subscribeUntil(DisposalState.VIEW_DESTROYED, ui.subtitle.textConsumer(false))

        // prize
        primaryViewModel.prize
                .subscribeUntil(DisposalState.VIEW_DESTROYED, ui.cardContainerPrize.textConsumer(false))

        // submit button
        primaryViewModel.submitButtonState
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { ui.btnSubmit.update(it) }

        // signup button
        RxView.clicks(ui.formSubtitle).map(AnyToUnit)
                .map { SpeedtestContest.Request.SignUpClicked() }
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        // form text
        primaryViewModel.formTitle
                .subscribeUntil(DisposalState.VIEW_DESTROYED, ui.formTitle.textConsumer(false))
        // The same formSubtitle view also emits the SignUpClicked request above, so it serves both
        // as text and as the sign-up trigger.
        primaryViewModel.formSubtitle
                .subscribeUntil(DisposalState.VIEW_DESTROYED, ui.formSubtitle.textConsumer(false))

        // form input: username
        RxTextView.textChanges(ui.fieldUsername)
                .map { SpeedtestContest.Request.FormChange.Username(it.toString()) }
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        // form input: password
        primaryViewModel.formError
                .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                    // Text.Hidden removes the error from the password layout. Any other Text turns
                    // the error on and resolves it to a string with the current context.
                    when (it) {
                        is Text.Hidden -> {
                            ui.fieldPasswordLayout.isErrorEnabled = false
                            ui.fieldPasswordLayout.error = ""
                        }
                        else -> {
                            ui.fieldPasswordLayout.isErrorEnabled = true
                            ui.fieldPasswordLayout.error = it.stringValue(requireContext())
                        }
                    }
                }

        // Each edit dispatches the field's whole current text, not the change. RxBinding also
        // emits the existing text when subscribing, so the view model receives the starting value
        // too.
        RxTextView.textChanges(ui.fieldPassword)
                .map { SpeedtestContest.Request.FormChange.Password(it.toString()) }
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        // form input: terms check box
        RxCompoundButton.checkedChanges(ui.termsCheckBox)
                .map { SpeedtestContest.Request.FormChange.AgreeTerms(it) }
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        // form action: terms
        RxView.clicks(ui.termsButton).map(AnyToUnit)
                .map { SpeedtestContest.Request.TermsClicked() }
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        // form action: submit
        RxView.clicks(ui.btnSubmit.button).map(AnyToUnit)
                .map { SpeedtestContest.Request.SubmitClicked() }
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        // action: learn more
        RxView.clicks(ui.btnLearnMore.button).map(AnyToUnit)
                .map { SpeedtestContest.Request.LearmMoreClicked() }
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }
    }
}
