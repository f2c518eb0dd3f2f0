/*
 * Hosts the location-permission wizard step. It builds its view from AppWizardLocationStepUI and
 * turns each grant or skip tap into a request sent to the primary view model until the view is
 * destroyed.
 */
package com.alvavia.usurvey.ui.app.wizard.permission

import android.os.Bundle
import android.view.View
import com.jakewharton.rxbinding2.view.clicks
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi

class AppWizardLocationStepFragment : AppWizardLocationStep.F() {

    lateinit var ui: AppWizardLocationStepUI

    /**
     * Builds the layout and stores the UI holder, so this must run before onViewCreated reads ui.
     */
    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        AppWizardLocationStepUI(it).also { ui = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui.btnGrant.button.clicks()
            .map { AppWizardLocationStep.Request.RequestClicked() }
            .subscribeUntil(DisposalState.VIEW_DESTROYED, onNext = primaryViewModel::sendRequest)

        ui.btnSkip.button.clicks()
            .map { AppWizardLocationStep.Request.SkipClicked() }
            .subscribeUntil(DisposalState.VIEW_DESTROYED, onNext = primaryViewModel::sendRequest)
    }
}
