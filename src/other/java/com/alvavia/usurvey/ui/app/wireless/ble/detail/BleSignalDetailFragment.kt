/*
 * Shows the detail screen for one BLE signal: it binds view-model outputs to the built UI and
 * sends toolbar and detail-row clicks back as requests. The UI object is created in viewFactory,
 * required in onViewCreated and released in onDestroyView.
 */
package com.alvavia.usurvey.ui.app.wireless.ble.detail

import android.os.Bundle
import android.view.View
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.arch.fragment.StatusBarTextColor
import com.alvavia.usurvey.ui.dsl.buildUi
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.view.list.KeyValueTwoLineAdapter

class BleSignalDetailFragment : BleSignalDetail.Fragment() {

    /**
     * Set by viewFactory and cleared in onDestroyView, so it is null before the view exists and
     * after it is destroyed.
     */
    private var ui: BleSignalDetailUI? = null

    override fun viewFactory(savedInstanceState: Bundle?) = buildUi {
        BleSignalDetailUI(this).also { ui = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails fast if onViewCreated runs before viewFactory has stored the UI.
        val ui = checkNotNull(this.ui)

        primaryViewModel.apply {
            observeStarted(toolbarModel) { ui.header.toolbar.update(it) }
            // Click subscriptions end with the view, so they do not outlive the cleared UI
            // reference.
            subscribeUntil(ui.header.toolbar.actionClicked(), DisposalState.VIEW_DESTROYED) { dispatchToViewModel(it) }
            subscribeUntil(ui.header.toolbar.navigationClicked(), DisposalState.VIEW_DESTROYED) { requireActivity().onBackPressed() }
            observeStarted(signalStrength) { ui.header.updateSignal(it) }
            observeStarted(signalChartData) { ui.header.signalChart.update(it) }
            observeStarted(mac) { ui.mac.setText(it) }
            observeStarted(name) { ui.ssid.setText(it) }
            observeStarted(badges) { ui.ssidBadgeContainer.update(it) }
            observeStarted(details) { ui.detailsAdapter.update(it) }
            // Each detail-row click becomes a DetailItemClicked request carrying that row's id.
            subscribeUntil(ui.detailsAdapter.events.map { event ->
                when (event) {
                    is KeyValueTwoLineAdapter.Event.ItemClicked -> BleSignalDetail.Request.DetailItemClicked(event.id)
                }
            }, DisposalState.VIEW_DESTROYED) { dispatchToViewModel(it) }
        }
        setStatusBarTextColor(StatusBarTextColor.LIGHT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the fragment's hold on the destroyed view's UI objects.
        ui = null
    }
}
