/*
 * Builds the Wi-Fi channels screen and wires it both ways to the primary view model. View model
 * streams (main and secondary content state, selected section, chart data, chart position and
 * list) feed the matching UI parts. Section selector choices and adapter clicks are mapped into
 * requests sent back through dispatchToViewModel. Every subscription is tied to VIEW_DESTROYED, so
 * each new view gets fresh subscriptions.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.channels

import android.os.Bundle
import android.view.View
import com.alvavia.usurvey.ui.app.wireless.wifi.channels.adapter.WifiChannelsAdapter
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi

class WifiChannelsFragment : WifiChannels.Fragment() {

    /**
     * Assigned only inside viewFactory; reading it before the view is built throws.
     */
    lateinit var ui: WifiChannelsUI

    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        // Must run first, since every following subscription references parts of ui.
        ui = WifiChannelsUI(it)

        primaryViewModel.mainContentState
            .subscribeUntil(state = DisposalState.VIEW_DESTROYED, onNext = ui.contentMain::update)

        ui.contentTypeSelector.selections()
            .map { WifiChannels.Request.SectionChanged(it) }
            .subscribeUntil(state = DisposalState.VIEW_DESTROYED, onNext = primaryViewModel::dispatchToViewModel)

        // The selector gets its entries before the selected-section stream can call setSelected.
        ui.contentTypeSelector.update(WifiChannels.screens)
        primaryViewModel.selectedSection
            .subscribeUntil(state = DisposalState.VIEW_DESTROYED, onNext = ui.contentTypeSelector::setSelected)

        primaryViewModel.chartData
            .subscribeUntil(state = DisposalState.VIEW_DESTROYED, onNext = ui::updateCharts)

        primaryViewModel.selectedChartPosition
            .subscribeUntil(state = DisposalState.VIEW_DESTROYED, onNext = ui::updateChartViewportCenterPosition)

        primaryViewModel.secondaryContentState
            .subscribeUntil(state = DisposalState.VIEW_DESTROYED, onNext = ui.secondaryContent::update)

        primaryViewModel.list
            .subscribeUntil(state = DisposalState.VIEW_DESTROYED, onNext = ui.channelsAdapter::update)

        // Adapter clicks are forwarded to the view model as list selection requests
        ui.channelsAdapter.events
            .map {
                when (it) {
                    is WifiChannelsAdapter.Event.ExpandedClicked -> WifiChannels.Request.ListSelection.Expanded(it.id)
                    is WifiChannelsAdapter.Event.MainClicked -> WifiChannels.Request.ListSelection.Main(it.id)
                }
            }
            .subscribeUntil(state = DisposalState.VIEW_DESTROYED, onNext = primaryViewModel::dispatchToViewModel)

        // The lambda's last expression, so the built UI is what buildUi receives.
        ui
    }
}
