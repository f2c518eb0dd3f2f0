/*
 * Connects the list screen's views to its view model. Content state and result items are observed
 * with the view lifecycle and pushed into the UI, while adapter clicks become requests sent to the
 * view model until the view is destroyed.
 */
package com.alvavia.usurvey.ui.app.wireless.ble.list

import android.os.Bundle
import android.view.View
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi

class BleListFragment : BleList.Fragment() {

    private var ui: BleListUI? = null

    override fun viewFactory(savedInstanceState: Bundle?) = buildUi {
        BleListUI(this).also { ui = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ui is assigned in viewFactory, so this throws IllegalStateException if the view was not
        // built through it.
        val localUi = checkNotNull(ui)

        primaryViewModel.contentState
            .observe(viewLifecycleOwner) { state -> localUi.screenContent.update(state) }

        primaryViewModel.results
            .observe(viewLifecycleOwner) { results -> localUi.resultsAdapter.update(results) }

        localUi.resultsAdapter.events
            .map {
                when (it) {
                    is BleSignalAdapter.Event.ResultClicked -> BleList.Request.ResultClicked(it.id)
                }
            }
            .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view tree so the fragment holds no views between onDestroyView and the next
        // viewFactory.
        ui = null
    }
}
