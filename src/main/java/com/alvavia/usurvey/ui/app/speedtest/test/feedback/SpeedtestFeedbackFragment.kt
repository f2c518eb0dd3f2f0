/*
 * Builds the speed-test feedback screen and turns its toolbar, issue selections, comment edits and
 * submit clicks into requests sent to the view model. Every subscription ends when the view is
 * destroyed, so no stream outlives its views.
 */
package com.alvavia.usurvey.ui.app.speedtest.test.feedback

import android.os.Bundle
import android.view.View
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.textChanges
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi

class SpeedtestFeedbackFragment : SpeedtestFeedback.F() {

    /**
     * Set only inside viewFactory, so reading it before the view is built throws.
     */
    lateinit var ui: SpeedtestFeedbackUI

    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        ui = SpeedtestFeedbackUI(it)

        ui.header.toolbar.navigationClicked()
            .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                // Safe call: if the fragment is detached, the click does nothing.
                activity?.onBackPressed()
            }

        ui.issueSelections
            .map { SpeedtestFeedback.Request.IssueTypeSelected(it) }
            .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        // textChanges also emits the current text on subscribe, so an initial CommentChanged is
        // dispatched.
        ui.commentField.textChanges()
            .map { SpeedtestFeedback.Request.CommentChanged(it.toString()) }
            .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        ui.submitButton.button
            .clicks()
            .map { SpeedtestFeedback.Request.SubmitClicked }
            .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        return@buildUi ui
    }

}
