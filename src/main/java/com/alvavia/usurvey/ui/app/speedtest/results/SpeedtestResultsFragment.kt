/*
 * Builds the results screen and wires every stream inside viewFactory, each subscription lasting
 * until the view is destroyed. The adapter's selection controller is the shared state: its id
 * stream shows the action toolbar while any id is selected, and its ids fill the delete request.
 * Any action, or the action toolbar's navigation, clears it, which hides the toolbar again.
 */
package com.alvavia.usurvey.ui.app.speedtest.results

import android.os.Bundle
import android.view.View
import com.alvavia.usurvey.ui.app.speedtest.results.SpeedtestResults.Request
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi

/**
 * The list of all stored results. Selecting rows swaps in the action toolbar, whose delete action
 * carries the selected ids; a click on a row opens its detail.
 */
class SpeedtestResultsFragment : SpeedtestResults.F() {

    lateinit var ui: SpeedtestResultsUI

    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        ui = SpeedtestResultsUI(it)
        val toolbar = ui.header.toolbar
        // The header must be built with an action toolbar; a null one throws here.
        val actionToolbar = ui.header.actionToolbar!!
        val selection = ui.resultsAdapter.selectionController

        primaryViewModel.toolbarModel.subscribeUntil(DisposalState.VIEW_DESTROYED) { toolbar.update(it) }
        primaryViewModel.actionToolbarModel.subscribeUntil(DisposalState.VIEW_DESTROYED) { actionToolbar.update(it) }
        toolbar.navigationClicked().subscribeUntil(DisposalState.VIEW_DESTROYED) { activity?.onBackPressed() }
        actionToolbar.navigationClicked().subscribeUntil(DisposalState.VIEW_DESTROYED) { selection.clear() }
        toolbar.actionClicked().subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.sendRequest(it) }
        actionToolbar.actionClicked().subscribeUntil(DisposalState.VIEW_DESTROYED) {
            // Only DeleteSelected is rebuilt, with the ids selected now; any other action is sent
            // as it came.
            primaryViewModel.sendRequest(
                if (it is Request.MultiAction.DeleteSelected) Request.MultiAction.DeleteSelected(selection.selectedIds) else it
            )
            // Clearing comes after the send so that the request reads the selection first.
            selection.clear()
        }
        selection.selectedIdsStream.subscribeUntil(DisposalState.VIEW_DESTROYED) { ui.header.setActionToolbarVisible(it.isNotEmpty()) }

        primaryViewModel.results.subscribeUntil(DisposalState.VIEW_DESTROYED) { ui.resultsAdapter.update(it) }
        ui.resultsAdapter.events.subscribeUntil(DisposalState.VIEW_DESTROYED) { event ->
            when (event) {
                is SpeedtestResultsAdapter.Event.ResultClicked -> primaryViewModel.sendRequest(Request.ResultClicked(event.id))
            }
        }
        ui
    }
}
