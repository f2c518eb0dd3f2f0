/*
 * Builds the survey screen's view tree and binds it to primaryViewModel in both directions.
 * viewFactory creates an ObsaTixUI through buildUi and keeps it in the ui field. onViewCreated
 * then pushes each view model stream into its view through observeStarted. It also maps toolbar,
 * tab, banner, header and list events into ObsaTix.Request values for sendRequest, using
 * subscriptions that are disposed when the view is destroyed. onDestroyView clears the stored UI.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix

import android.os.Bundle
import android.view.View
import com.jakewharton.rxbinding2.view.clicks
import com.alvavia.usurvey.DevConfiguration
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places.PlaceAdapter
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.view.section.vertical.VerticalContentHeader

class ObsaTixFragment : ObsaTix.Fragment() {

    /**
     * Non-null only from viewFactory until onDestroyView.
     */
    private var ui: ObsaTixUI? = null

    override fun viewFactory(savedInstanceState: Bundle?): View {
        return buildUi {
            ObsaTixUI(it).apply { ui = this }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // checkNotNull throws IllegalStateException if viewFactory has not set ui. The local val
        // shadows the field, so every lambda below keeps this view instance even after
        // onDestroyView nulls the field.
        val ui = checkNotNull(ui)

        // Setup toolbar
        ui.header.toolbar.setTitle(Text.Resource(R.string.signal_mapper))

        primaryViewModel.toolbarModel.observeStarted {
            ui.header.toolbar.update(it)
        }

        // Toolbar action events go to the view model unchanged as requests.
        ui.header.toolbar.actionClicked().subscribeUntil(DisposalState.VIEW_DESTROYED) {
            primaryViewModel.sendRequest(it)
        }

        ui.header.toolbar.navigationClicked().subscribeUntil(DisposalState.VIEW_DESTROYED) {
            // Back navigation is handled by the activity, not sent as a request.
            requireActivity().onBackPressed()
        }

        // Tabs
        primaryViewModel.sections.observeStarted { ui.tabs.update(it) }
        // Each selected tab is wrapped in SectionChanged before being sent.
        ui.tabs.selections()
            .map { ObsaTix.Request.SectionChanged(it) }
            .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                primaryViewModel.sendRequest(it)
            }

        // Unifi banner input
        primaryViewModel.bannerOverlay.observeStarted { ui.updateBannerOverlay(it) }
        // Banner button clicks carry no payload and always map to the same EmptyButtonClicked
        // request.
        ui.unifiBanner.button.button.clicks()
            .map { ObsaTix.Request.EmptyButtonClicked }
            .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                primaryViewModel.sendRequest(it)
            }

        // Surveys output
        primaryViewModel.wifiConnectionStats.observeStarted { ui.wifiConnectionStats.update(it) }
        primaryViewModel.latencyStats.observeStarted { ui.latencyStats.update(it) }

        primaryViewModel.apIcon.observeStarted { icon ->
            ui.apImage.apply {
                setImage(icon)
                // Image.None sets GONE, so the view takes no layout space. Any other image makes
                // it visible.
                visibility = when (icon) {
                    is Image.None -> View.GONE
                    else -> View.VISIBLE
                }
            }
        }
        primaryViewModel.ssid.observeStarted { ui.ssid.setText(it, false) }
        primaryViewModel.apInfo.observeStarted { ui.apInfo.setText(it, true) }
        primaryViewModel.valuePrimary.observeStarted { ui.value.setText(it, true) }
        primaryViewModel.valueSecondary.observeStarted { ui.valueSecondary.setText(it, true) }
        primaryViewModel.chart.observeStarted { newChart ->
            ui.chart.update(newChart)
        }

        // Places
        primaryViewModel.placesHeader.observeStarted { ui.placesHeader.update(it) }

        // Every header event becomes PlacesHeaderButtonClicked. No data from the event is passed
        // on.
        ui.placesHeader.events
            .map { event ->
                when (event) {
                    is VerticalContentHeader.Event.ButtonClicked -> ObsaTix.Request.PlacesHeaderButtonClicked
                }
            }
            .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                primaryViewModel.sendRequest(it)
            }

        primaryViewModel.places.observeStarted { ui.placesAdapter.update(it) }

        ui.placesAdapter.events
            .map { event ->
                when (event) {
                    is PlaceAdapter.Event.ItemClicked -> ObsaTix.Request.PlaceSelected(event.id)
                }
            }
            .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                primaryViewModel.sendRequest(it)
            }

        // Roaming
        primaryViewModel.roamingHeader.observeStarted { ui.roamingHeader.update(it) }
        primaryViewModel.roamingHeaderTextRight.observeStarted { ui.roamingTimeInfo.setText(it, true) }

        primaryViewModel.roamingEvents.observeStarted { events ->
            ui.connectionEventsAdapter.update(events)
        }

        // Debug view, only when enabled in the dev configuration
        if (DevConfiguration.MANAGER.config.obsaTixDebugViewEnabled) {
            // The flag is read once per view creation. Changing it only takes effect when the view
            // is created again.
            primaryViewModel.debugView.observeStarted { debugView ->
                ui.devOutput.setText(debugView, true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the UI keeps the fragment from holding the old view tree. The next viewFactory
        // call creates a new one.
        ui = null
    }

}
