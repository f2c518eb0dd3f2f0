/*
 * Binds a Wi-Fi network detail screen to its view model. viewFactory builds the view and stores
 * the UI holder. onViewCreated then feeds view-model values into the toolbar, signal header,
 * chart, SSID, badges, analyzer button, details list and access point list. It also sends clicks
 * back as requests.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.network

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.arch.fragment.StatusBarTextColor
import com.alvavia.usurvey.ui.dsl.buildUi
import com.alvavia.usurvey.ui.resources.binding.setText

class WifiNetworkDetailFragment : WifiNetworkDetail.Fragment() {

    /**
     * Set in viewFactory and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var ui: WifiNetworkDetailUI? = null

    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        WifiNetworkDetailUI(it).also { this@WifiNetworkDetailFragment.ui = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalStateException if viewFactory has not stored the UI; the local copy gives
        // the lambdas below a non-null reference.
        val ui = checkNotNull(this.ui)

        observeStarted(primaryViewModel.toolbarModel) { ui.header.toolbar.update(it) }
        ui.header.toolbar.actionClicked().subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }
        ui.header.toolbar.navigationClicked().subscribeUntil(DisposalState.VIEW_DESTROYED) { requireActivity().onBackPressed() }

        observeStarted(primaryViewModel.signalStrength) { ui.header.updateSignal(it) }
        observeStarted(primaryViewModel.signalChartData) { ui.header.signalChart.update(it) }
        observeStarted(primaryViewModel.ssid) { ui.ssid.setText(it, false) }

        primaryViewModel.badges.observe(viewLifecycleOwner, Observer { ui.ssidBadgeContainer.update(it) })

        observeStarted(primaryViewModel.obsaTixButton) { ui.updateAnalyzerButton(it) }
        ui.analyzerButton.button.setOnClickListener { primaryViewModel.dispatchToViewModel(WifiNetworkDetail.Request.StartWifiLinkAnalyzerClicked) }

        observeStarted(primaryViewModel.details) { ui.detailsAdapter.update(it) }

        observeStarted(primaryViewModel.accessPointsHeader) { ui.signalsHeader.update(it) }
        observeStarted(primaryViewModel.accessPoints) { ui.signalsAdapter.update(it) }
        // The when has one branch: an ItemClicked event becomes a WifiSignalClicked request
        // carrying the clicked item's id.
        ui.signalsAdapter.events.map { event ->
            when(event) {
                is WifiSignalAdapter.Event.ItemClicked ->
                    WifiNetworkDetail.Request.WifiSignalClicked(event.id)
            }
        }.subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        statusBarTextColor = StatusBarTextColor.LIGHT
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the UI reference once the view is gone, so it cannot be reached between
        // onDestroyView and the next viewFactory.
        ui = null
    }

}
