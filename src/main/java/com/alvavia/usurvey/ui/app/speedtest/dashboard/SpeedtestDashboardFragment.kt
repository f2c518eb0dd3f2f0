/*
 * Connects a speed-test dashboard screen to its view model in both directions. View model streams
 * push state into the widgets, and widget clicks become Request objects sent back through
 * sendRequest. Bindings made while the view is built last until the view is destroyed. The
 * topology, results and alert-dialog streams are bound in onResume and end at pause, so they are
 * subscribed again on every resume. Both phases share the ui field, so viewFactory must run before
 * onResume reads it.
 */
package com.alvavia.usurvey.ui.app.speedtest.dashboard

import android.os.Bundle
import android.view.View
import com.jakewharton.rxbinding2.view.clicks
import com.alvavia.usurvey.ui.app.speedtest.dashboard.SpeedtestDashboard.Event.ShowAlertDialog
import com.alvavia.usurvey.ui.app.speedtest.dashboard.SpeedtestDashboard.Request
import com.alvavia.usurvey.ui.app.speedtest.results.SpeedtestResultsAdapter
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.arch.dialog.showAlertDialog
import com.alvavia.usurvey.ui.dsl.buildUi
import com.alvavia.usurvey.ui.view.network.NetworkTopologyView
import io.reactivex.android.schedulers.AndroidSchedulers

class SpeedtestDashboardFragment : SpeedtestDashboard.F() {

    /**
     * Assigned inside viewFactory; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ui: SpeedtestDashboardUI

    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        ui = SpeedtestDashboardUI(it)

        primaryViewModel.toolbarModel.subscribeUntil(DisposalState.VIEW_DESTROYED) { ui.header.toolbar.update(it) }
        ui.header.toolbar.actionClicked().subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.sendRequest(it) }

        ui.header.networkInfoClicks().map { Request.NetworkInfoClicked() }.subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.sendRequest(it) }
        primaryViewModel.networkState.subscribeUntil(DisposalState.VIEW_DESTROYED) { ui.header.updateNetworkInfo(it) }

        primaryViewModel.lastTest.subscribeUntil(DisposalState.VIEW_DESTROYED) { ui.lastTest.update(it) }

        primaryViewModel.speedTestStartBtn.subscribeUntil(DisposalState.VIEW_DESTROYED) { ui.btnStartTest.update(it) }
        ui.btnStartTest.button.clicks().map { Request.StartTestClicked() }.subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.sendRequest(it) }

        primaryViewModel.serverSelectionBtn.subscribeUntil(DisposalState.VIEW_DESTROYED) { ui.btnServers.update(it) }
        ui.btnServers.button.clicks().map { Request.SelectServerClicked() }.subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.sendRequest(it) }

        // The when is an expression with no else branch, so it only compiles because ResultClicked
        // covers every adapter event; a new event type needs its own branch here.
        ui.resultsAdapter.events
                .map { event ->
                    when (event) {
                        is SpeedtestResultsAdapter.Event.ResultClicked -> Request.ResultClicked(event.id)
                    }
                }.subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.sendRequest(it) }

        // Only ItemClicked becomes a TopologyItemClicked request; every other topology event is
        // ignored.
        ui.networkTopology.events.subscribeUntil(DisposalState.VIEW_DESTROYED) { event ->
            when (event) {
                is NetworkTopologyView.Event.ItemClicked -> primaryViewModel.sendRequest(Request.TopologyItemClicked(event.id))
                else -> Unit
            }
        }

        // As the block's last expression, ui is the value the lambda hands back to buildUi.
        ui
    }

    override fun onResume() {
        super.onResume()

        // Because these streams are bound here and not in viewFactory, they stop at PAUSED and
        // start again on the next resume.
        primaryViewModel.networkTopology.subscribeUntil(DisposalState.PAUSED, onNext = ui.networkTopology::update)
        primaryViewModel.results.subscribeUntil(DisposalState.PAUSED, onNext = ui.resultsAdapter::update)

        // Only ShowAlertDialog events are taken, delivered on the main thread, and each is
        // destructured to its first component, the model passed to showAlertDialog.
        primaryViewModel
                .viewModelEvents(ShowAlertDialog::class.java, AndroidSchedulers.mainThread()).subscribeUntil(DisposalState.PAUSED) { (model) ->
            showAlertDialog(model)
        }
    }

}
