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

    lateinit var ui: SpeedtestDashboardUI

    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        // ui must be assigned before the subscriptions below, which all read it; onResume also
        // reads it, so the view must be built before the first resume.
        ui = SpeedtestDashboardUI(this)

        // View-bound streams end at VIEW_DESTROYED so they never update or hold a destroyed view.
        subscribeUntil(primaryViewModel.toolbarModel, DisposalState.VIEW_DESTROYED) { ui.header.toolbar.update(it) }
        subscribeUntil(ui.header.toolbar.actionClicked(), DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        subscribeUntil(ui.header.networkInfoClicks().map { Request.NetworkInfoClicked() }, DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }
        subscribeUntil(primaryViewModel.networkState, DisposalState.VIEW_DESTROYED) { ui.header.updateNetworkInfo(it) }

        subscribeUntil(primaryViewModel.lastTest, DisposalState.VIEW_DESTROYED) { ui.lastTest.update(it) }

        subscribeUntil(primaryViewModel.speedTestStartBtn, DisposalState.VIEW_DESTROYED) { ui.btnStartTest.update(it) }
        subscribeUntil(ui.btnStartTest.button.clicks().map { Request.StartTestClicked() }, DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        subscribeUntil(primaryViewModel.serverSelectionBtn, DisposalState.VIEW_DESTROYED) { ui.btnServers.update(it) }
        subscribeUntil(ui.btnServers.button.clicks().map { Request.SelectServerClicked() }, DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        // Adapter events are mapped one to one onto view model requests; the when has a single
        // branch per event type.
        subscribeUntil(ui.resultsAdapter.events
                .map { event ->
                    when (event) {
                        is SpeedtestResultsAdapter.Event.ResultClicked -> Request.ResultClicked(event.id)
                    }
                }, DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        subscribeUntil(ui.networkTopology.events, DisposalState.VIEW_DESTROYED) { event ->
            when (event) {
                is NetworkTopologyView.Event.ItemClicked -> primaryViewModel.dispatchToViewModel(Request.TopologyItemClicked(event.id))
            }
        }

        ui
    }

    override fun onResume() {
        super.onResume()

        // These subscriptions end at PAUSED and are re-made on every resume, so topology, results
        // and dialog events are only consumed while the fragment is in the foreground.
        subscribeUntil(primaryViewModel.networkTopology, DisposalState.PAUSED, ui.networkTopology::update)
        subscribeUntil(primaryViewModel.results, DisposalState.PAUSED, ui.resultsAdapter::update)

        // Alert dialog events are observed on the main thread because showing a dialog touches
        // views; observing only while resumed keeps a dialog from being shown to a paused
        // fragment.
        subscribeUntil(primaryViewModel
                .observeEvent<ShowAlertDialog>(AndroidSchedulers.mainThread()), DisposalState.PAUSED) { (model) ->
            showAlertDialog(this, model)
        }
    }

}
