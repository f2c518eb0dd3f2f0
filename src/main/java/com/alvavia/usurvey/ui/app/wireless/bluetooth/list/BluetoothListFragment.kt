/*
 * Builds the Bluetooth list screen from a BluetoothListUI, feeds view-model state and results into
 * it, and sends device clicks back to the view model as requests. The UI exists only between
 * viewFactory, which stores it, and onDestroyView, which clears it, so onViewCreated must run in
 * between.
 */
package com.alvavia.usurvey.ui.app.wireless.bluetooth.list

import android.os.Bundle
import android.view.View
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi

class BluetoothListFragment : BluetoothList.Fragment() {

    private var ui: BluetoothListUI? = null

    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi { BluetoothListUI(it).also { ui = it } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
        super.onViewCreated(view, savedInstanceState).also {
            // checkNotNull throws if viewFactory has not stored the UI before onViewCreated runs.
            checkNotNull(ui).apply {

                primaryViewModel.contentState.observeResumed { screenContent.update(it) }
                primaryViewModel.results.observeResumed(false) { resultsAdapter.update(it) }

                resultsAdapter.events
                    .map {
                        // The when has a single branch, so each device click becomes a
                        // ResultClicked request that carries the clicked device's id.
                        when (it) {
                            is BluetoothDeviceAdapter.Event.DeviceClicked -> BluetoothList.Request.ResultClicked(it.id)
                        }
                    }
                    .subscribeUntil(DisposalState.VIEW_DESTROYED, onNext = primaryViewModel::dispatchToViewModel)
            }
        }

    /**
     * Clearing the reference means the fragment holds none of the destroyed views.
     */
    override fun onDestroyView() = super.onDestroyView().also { ui = null }
}
