/*
 * Wires the local speed test step's two buttons to its view model: each Continue click is sent as
 * an OkClicked request and each Learn more click as a LearnMoreClicked request. Both subscriptions
 * start once the view exists and end when it is destroyed.
 */
package com.alvavia.usurvey.ui.app.wizard.localspeed

import android.os.Bundle
import android.view.View
import com.jakewharton.rxbinding2.view.clicks
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi

class AppWizardApp2AppSpeedtestStepFragment : AppWizardApp2AppSpeedtestStep.F() {
    lateinit var ui: AppWizardApp2AppSpeedtestStepUI

    override fun viewFactory(savedInstanceState: Bundle?) = buildUi {
        ui = AppWizardApp2AppSpeedtestStepUI(it)
        ui
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new request object is built for every click; this fragment keeps no state of its own.
        ui.btnContinue.button.clicks()
            .map { AppWizardApp2AppSpeedtestStep.Request.OkClicked() }
            .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.sendRequest(it) }

        ui.btnLearnMore.button.clicks()
            .map { AppWizardApp2AppSpeedtestStep.Request.LearnMoreClicked() }
            .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.sendRequest(it) }
    }
}
