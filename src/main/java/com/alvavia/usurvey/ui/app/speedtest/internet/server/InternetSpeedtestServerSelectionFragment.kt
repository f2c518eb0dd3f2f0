package com.alvavia.usurvey.ui.app.speedtest.internet.server

import android.os.Bundle
import android.view.View
import com.jakewharton.rxbinding2.support.v4.widget.refreshes
import com.alvavia.usurvey.ui.app.speedtest.adapter.InternetSpeedtestServerAdapter
import com.alvavia.usurvey.ui.dsl.buildUi

internal class InternetSpeedtestServerSelectionFragment : InternetSpeedtestServerSelection.F() {

    lateinit var ui: InternetSpeedtestServerSelectionUI

    /**
     * The ui field is set inside buildUi before any subscription, so it exists once the view is
     * built.
     */
    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        ui = InternetSpeedtestServerSelectionUI(it)

        primaryViewModel.toolbarModel subscribeUntil ui.header.toolbar::update
        ui.header.toolbar.actionClicked() subscribeUntil primaryViewModel::dispatchToViewModel
        ui.header.toolbar.navigationClicked() subscribeUntil { requireActivity().onBackPressed() }
        primaryViewModel.contentState subscribeUntil ui.content::update

        // The spinner is cleared as soon as the pull gesture is emitted, so it never waits for the
        // refresh to finish; progress shows only through contentState.
        ui.swipableRecycler.refreshes()
                .map { InternetSpeedtestServerSelection.Request.RefreshRequested }
                .doOnNext { ui.swipableRecycler.isRefreshing = false }
                .subscribeUntil(primaryViewModel::dispatchToViewModel)

        primaryViewModel.servers subscribeUntil ui.adapter::update
        // The when has one branch per adapter event and is used as a value, so a new event type
        // must be mapped here before this compiles.
        ui.adapter.events.map {
            when (it) {
                is InternetSpeedtestServerAdapter.Event.ResultClicked -> InternetSpeedtestServerSelection.Request.ServerClicked(it.id)
            }
        } subscribeUntil primaryViewModel::dispatchToViewModel

        ui
    }

}
