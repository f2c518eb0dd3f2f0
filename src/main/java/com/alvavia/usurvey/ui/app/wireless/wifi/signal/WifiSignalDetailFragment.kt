/*
 * Builds the Wi-Fi signal detail screen and binds it to primaryViewModel in two directions. Each
 * observeStarted call pushes a view model value (signal, chart, network fields, badges, analyzer
 * button, access point device, detail rows) into its view. Each user click is sent back to the
 * view model as a request through dispatchToViewModel. The only exception is the toolbar's
 * navigation click, which triggers a back press. The ui reference is set in viewFactory, read in
 * onViewCreated and cleared in onDestroyView, so those calls must come in that order.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.signal

import android.os.Bundle
import android.view.View
import com.alvavia.lib.utils.view.setGone
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.arch.fragment.StatusBarTextColor
import com.alvavia.usurvey.ui.dsl.buildUi
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.view.device.item.DeviceItem
import com.alvavia.usurvey.ui.view.list.KeyValueTwoLineCompactAdapter

class WifiSignalDetailFragment : WifiSignalDetail.Fragment() {

    /**
     * Non-null only between viewFactory and onDestroyView.
     */
    private var ui: WifiSignalDetailUI? = null

    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        WifiSignalDetailUI(it).also { ui = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalStateException if viewFactory has not stored the UI first.
        val ui = checkNotNull(ui)
        val toolbar = ui.header.toolbar

        observeStarted(primaryViewModel.toolbarModel) { toolbar.update(it) }
        // Click subscriptions are disposed when the view is destroyed, so they never reach a dead
        // view.
        ui.header.toolbar.actionClicked().subscribeUntil(DisposalState.VIEW_DESTROYED) {
            primaryViewModel.dispatchToViewModel(it)
        }
        ui.header.toolbar.navigationClicked().subscribeUntil(DisposalState.VIEW_DESTROYED) {
            requireActivity().onBackPressed()
        }

        observeStarted(primaryViewModel.signalStrength) { ui.header.updateSignal(it) }
        observeStarted(primaryViewModel.signalChartData) { ui.header.signalChart.update(it) }
        observeStarted(primaryViewModel.bssid) { ui.bssid.setText(it, false) }
        observeStarted(primaryViewModel.channel) { ui.channel.setText(it, false) }
        observeStarted(primaryViewModel.frequency) { ui.frequency.setText(it, false) }
        observeStarted(primaryViewModel.ssid) { ui.ssid.setText(it, false) }

        observeStarted(primaryViewModel.badges) { model ->
            ui.ssidBadgeContainer.update(model)
        }

        observeStarted(primaryViewModel.analyzerButtonState) { model ->
            ui.updateAnalyzerButton(model)
        }

        ui.analyzerButton.button.setOnClickListener {
            primaryViewModel.dispatchToViewModel(WifiSignalDetail.Request.StartWifiLinkAnalyzerClicked)
        }


        // Available shows the container and fills it; Unavailable hides it as gone, so it takes no
        // layout space.
        observeStarted(primaryViewModel.apDeviceDetail) { model ->
            when (model) {
                is DeviceItem.Model.Available -> {
                    ui.discoveredDeviceContainer.setVisible()
                    ui.discoveredDeviceDetail.update(model)
                }
                is DeviceItem.Model.Unavailable -> {
                    ui.discoveredDeviceContainer.setGone()
                }
            }
        }
        ui.discoveredDeviceDetail.root.setOnClickListener {
            primaryViewModel.dispatchToViewModel(WifiSignalDetail.Request.ApDeviceClicked)
        }


        observeStarted(primaryViewModel.details) { ui.detailsAdapter.update(it) }

        // Turns each row click into DetailItemClicked with that row's id, so the view model sees
        // only requests.
        ui.detailsAdapter.events.map { event ->
            when (event) {
                is KeyValueTwoLineCompactAdapter.Event.ItemClicked ->
                    WifiSignalDetail.Request.DetailItemClicked(event.id)
            }
        }.subscribeUntil(DisposalState.VIEW_DESTROYED) {
            primaryViewModel.dispatchToViewModel(it)
        }


        statusBarTextColor = StatusBarTextColor.LIGHT
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view tree be collected; a recreated view gets a
        // fresh one from viewFactory.
        ui = null
    }
}
