/*
 * Shows the current Wi-Fi connection's details, chart and signal history by binding LiveData from
 * primaryViewModel to views built in viewFactory. viewFactory stores the UI holder, onViewCreated
 * reads it and onDestroyView clears it, so viewFactory must run first.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.analyzer

import android.os.Bundle
import android.view.View
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.binding.setText

class WifiConnectionAnalyzerFragment : WifiConnectionAnalyzer.Fragment() {

    /**
     * Non-null only between viewFactory and onDestroyView.
     */
    private var ui: WifiConnectionAnalyzerUI? = null

    override fun viewFactory(savedInstanceState: Bundle?): View =
        buildUi {
            WifiConnectionAnalyzerUI(it).also { ui = it }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails fast if viewFactory has not stored the UI.
        val ui = checkNotNull(ui)

        ui.header.toolbar.setTitle(Text.Resource(R.string.wifi_analyzer_title))

        primaryViewModel.toolbarModel.observe(viewLifecycleOwner, ui.header.toolbar::update)
        // Click subscriptions end at view destruction, matching the observers' viewLifecycleOwner
        // scope.
        ui.header.toolbar
            .actionClicked()
            .subscribeUntil(DisposalState.VIEW_DESTROYED, onNext = primaryViewModel::dispatchToViewModel)
        ui.header.toolbar
            .navigationClicked()
            .subscribeUntil(DisposalState.VIEW_DESTROYED) { requireActivity().onBackPressed() }

        primaryViewModel.ssid.observe(viewLifecycleOwner) { ui.ssid.setText(it, false) }
        primaryViewModel.bssid.observe(viewLifecycleOwner) { ui.bssid.setText(it, false) }
        primaryViewModel.signalStrength.observe(viewLifecycleOwner) { ui.signal.setText(it, false) }
        primaryViewModel.signalQuality.observe(viewLifecycleOwner) { ui.quality.setText(it, false) }

        primaryViewModel.wirelessChart.observe(viewLifecycleOwner, ui.chart::update)
        primaryViewModel.signalHistory.observe(viewLifecycleOwner, ui.signalHistoryAdapter::update)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference frees the destroyed views while the fragment instance may live
        // on.
        ui = null
    }
}
