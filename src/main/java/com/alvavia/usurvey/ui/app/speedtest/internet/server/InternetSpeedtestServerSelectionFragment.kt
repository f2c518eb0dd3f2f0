/*
 * Builds the server-selection screen and wires it both ways to primaryViewModel. Toolbar model,
 * content state and the server list flow into the UI, while toolbar actions, swipe refreshes and
 * row clicks become requests dispatched back. Each binding goes through untilDestroyView, so it is
 * tied to the fragment's view.
 */
package com.alvavia.usurvey.ui.app.speedtest.internet.server

import android.os.Bundle
import android.view.View
import com.jakewharton.rxbinding2.support.v4.widget.refreshes
import com.alvavia.usurvey.ui.app.speedtest.adapter.InternetSpeedtestServerAdapter
import com.alvavia.usurvey.ui.dsl.buildUi

internal class InternetSpeedtestServerSelectionFragment : InternetSpeedtestServerSelection.F() {

    lateinit var ui: InternetSpeedtestServerSelectionUI

    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        // ui is assigned before any binding because every binding below reads its views.
        ui = InternetSpeedtestServerSelectionUI(it)

        primaryViewModel.toolbarModel untilDestroyView ui.header.toolbar::update
        ui.header.toolbar.actionClicked() untilDestroyView primaryViewModel::dispatchToViewModel
        ui.header.toolbar.navigationClicked() untilDestroyView { requireActivity().onBackPressed() }
        primaryViewModel.contentState untilDestroyView ui.content::update

        ui.swipableRecycler.refreshes()
                .map { InternetSpeedtestServerSelection.Request.RefreshRequested.INSTANCE }
                .doOnNext { ui.swipableRecycler.isRefreshing = false }
                .untilDestroyView(primaryViewModel::dispatchToViewModel)

        primaryViewModel.servers untilDestroyView ui.adapter::update
        // A row click carries only the server id, which is wrapped in a ServerClicked request.
        ui.adapter.events.map {
            when (it) {
                is InternetSpeedtestServerAdapter.Event.ResultClicked -> InternetSpeedtestServerSelection.Request.ServerClicked(it.id)
            }
        } untilDestroyView primaryViewModel::dispatchToViewModel

        ui
    }

}
