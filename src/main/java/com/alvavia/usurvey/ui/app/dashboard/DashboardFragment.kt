/*
 * Builds the dashboard view and wires each widget to the primary view model in both directions.
 * Model streams push state into widgets through update, and widget clicks, selections and events
 * become Request values passed to sendRequest. State observations are tied to the started or
 * resumed lifecycle, while Rx subscriptions last until the view is destroyed. All wiring runs
 * inside the buildUi block, which assigns ui first and ends by returning it.
 */
package com.alvavia.usurvey.ui.app.dashboard

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.jakewharton.rxbinding2.view.clicks
import com.alvavia.usurvey.ui.app.dashboard.Dashboard.Event
import com.alvavia.usurvey.ui.app.dashboard.Dashboard.Request
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.view.banner.BannerView
import com.alvavia.usurvey.ui.view.network.NetworkTopologyView
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers

class DashboardFragment : Dashboard.F() {

    /**
     * Set only inside viewFactory, so reading it before the view is built throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ui: DashboardUI

    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        // Must run first, because every later step reads widgets from ui.
        ui = DashboardUI(it)

        // Header
        ui.header.toolbar.apply {
            // The toolbar and internet info observe while started, whereas most other widgets
            // update only while resumed.
            primaryViewModel.toolbarModel.observeStarted(observer = Observer(::update))
            actionClicked().subscribeUntil(DisposalState.VIEW_DESTROYED, onNext = primaryViewModel::sendRequest)
        }

        // InternetInfo
        ui.internetInfo.apply {
            primaryViewModel.internetInfo.observeStarted(observer = Observer(::update))
            // Each internet info event is wrapped in InternetInfoEvent, so the view model receives
            // a single Request type.
            events.map { Request.InternetInfoEvent(it) }.subscribeUntil(DisposalState.VIEW_DESTROYED, onNext = primaryViewModel::sendRequest)
        }

        // Speedtest Widget
        primaryViewModel.lastSpeedtest.observeResumed(observer = Observer(ui.lastSpeedtest::update))

        // NetworkTopologyWidget
        primaryViewModel.networkTopology.observeResumed(observer = Observer(ui.networkTopology::update))
        // Only ItemClicked becomes a request carrying the item id; every other topology event is
        // dropped.
        ui.networkTopology.events.subscribeUntil(DisposalState.VIEW_DESTROYED) { event ->
            when(event) {
                is NetworkTopologyView.Event.ItemClicked -> primaryViewModel.sendRequest(Request.TopologyItemClicked(event.id))
                else -> Unit
            }
        }

        // ObsaTixWidget
        primaryViewModel.obsaTixButton.observeResumed(observer = Observer(ui.obsaTixButton::update))
        // A plain click listener is used here, so no disposal state applies and the listener lives
        // as long as the button.
        ui.obsaTixButton.button.setOnClickListener { primaryViewModel.sendRequest(Request.ObsaTixStartClicked) }

        // DeviceInfoWidget
        primaryViewModel.connectionIcon.observeStarted {
            ui.connectionIcon.setImage(it)
        }
        primaryViewModel.deviceInfo.observeResumed(observer = Observer(ui.deviceInfo::update))

        // DeviceMetadataWidget
        primaryViewModel.additionalDeviceInfo.observeResumed(observer = Observer(ui.deviceInfoAdapter::update))

        // WirelessGraph
        primaryViewModel.wirelessChartTypePicker.observeResumed(observer = Observer(ui.wirelessChartTypeController::update))
        // Each selection is forwarded as WirelessChartSectionSelected carrying the chosen value.
        ui.wirelessChartTypeController.selections()
            .map { Request.WirelessChartSectionSelected(it) }
            .subscribeUntil(DisposalState.VIEW_DESTROYED, onNext = primaryViewModel::sendRequest)

        // LatencyWidget
        primaryViewModel.networkLatency.observeResumed(observer = Observer(ui.latencyWidget::update))

        // WirelessGraphPermission
        primaryViewModel.wirelessChartOverlayModel.observeResumed(observer = Observer(ui.wirelessChartPermissionsOverlay::update))
        // Clicks become a Flowable with LATEST backpressure, so if the consumer falls behind, only
        // the newest click is kept.
        ui.wirelessChartPermissionsOverlay.button.button.clicks()
            .map { Request.WirelessChartOverlayButtonClicked }
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribeUntil(DisposalState.VIEW_DESTROYED, onNext = primaryViewModel::sendRequest)

        // WirelessGraph
        primaryViewModel.wirelessChart.observeResumed(observer = Observer(ui.wirelessChart::update))

        // ISP dropdown menu
        primaryViewModel.viewModelEvents(Event.ShowIspDropdownMenu::class.java, AndroidSchedulers.mainThread())
            .map { it.menu }
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribeUntil(DisposalState.VIEW_DESTROYED, onNext = ui.internetInfo::showDropdownMenu)


        // Banner
        primaryViewModel.banner.observeResumed {
            ui.banner.update(it)
            // The divider is shown only for a Visible banner model; any other model sets it to
            // GONE, so it takes no layout space.
            ui.bannerDivider.visibility = if (it is BannerView.Model.Visible) View.VISIBLE else View.GONE
        }
        ui.banner.button.button.clicks()
            .map { Request.BannerButtonClicked }
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribeUntil(DisposalState.VIEW_DESTROYED, onNext = primaryViewModel::sendRequest)

        // The block's last expression, ui, is the result handed back to buildUi.
        ui
    }

}
