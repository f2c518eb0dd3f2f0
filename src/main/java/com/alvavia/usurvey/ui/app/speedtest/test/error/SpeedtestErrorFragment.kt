/*
 * Shows a speedtest error screen. It builds SpeedtestErrorUI, binds the view model's icon, title
 * and subtitle streams to its views, and sends both the toolbar navigation click and the button
 * click to the activity's back press. Every subscription ends at VIEW_DESTROYED, so each new view
 * gets fresh bindings.
 */
package com.alvavia.usurvey.ui.app.speedtest.test.error

import android.os.Bundle
import android.view.View
import com.jakewharton.rxbinding2.view.clicks
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi
import com.alvavia.usurvey.ui.resources.binding.image
import com.alvavia.usurvey.ui.resources.binding.textConsumer

class SpeedtestErrorFragment : SpeedtestError.F() {

    /**
     * Set only inside viewFactory, so reading it before the view is built throws.
     */
    lateinit var ui: SpeedtestErrorUI

    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        ui = SpeedtestErrorUI(it)

        ui.header.toolbar.navigationClicked()
            .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                requireActivity().onBackPressed()
            }

        primaryViewModel.icon
            .subscribeUntil(DisposalState.VIEW_DESTROYED, ui.icon.image())

        primaryViewModel.title
            .subscribeUntil(DisposalState.VIEW_DESTROYED, ui.title.textConsumer(true))

        primaryViewModel.subtitle
            .subscribeUntil(DisposalState.VIEW_DESTROYED, ui.subtitle.textConsumer(true))


        ui.button.button.clicks()
            .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                requireActivity().onBackPressed()
            }

        return@buildUi ui
    }
}
