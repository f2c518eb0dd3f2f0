/*
 * Builds the view of a discovery popup dialog and connects it to the primary view model in both
 * directions. Toolbar navigation dismisses the dialog, while start-button clicks and settled pager
 * positions become requests. The title and endpoint streams update the UI. Every subscription is
 * tied to VIEW_DESTROYED, so it ends with the view, and dismissing the dialog also sends a
 * Dismissed request.
 */
package com.alvavia.usurvey.ui.app.speedtest.a2a

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.jakewharton.rxbinding2.view.clicks
import com.alvavia.unms.ui.app.env.permissions.App2AppSpeedtestDiscoveryPopupUI
import com.alvavia.usurvey.ui.app.speedtest.a2a.App2AppSpeedtestDiscoveryPopup.Request
import com.alvavia.usurvey.ui.arch.DisposalState.VIEW_DESTROYED
import com.alvavia.usurvey.ui.dsl.buildUi
import com.alvavia.usurvey.ui.resources.binding.textConsumer

class App2AppSpeedtestDiscoveryPopupFragment : App2AppSpeedtestDiscoveryPopup.F() {

    /**
     * Assigned only inside viewFactory; because it is lateinit, reading it earlier throws.
     */
    lateinit var ui: App2AppSpeedtestDiscoveryPopupUI

    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        ui = App2AppSpeedtestDiscoveryPopupUI(it)

        ui.toolbar.navigationClicked().subscribeUntil(VIEW_DESTROYED) { dismiss() }

        primaryViewModel.title.subscribeUntil(VIEW_DESTROYED, ui.title.textConsumer(true))

        ui.btnStart.button.clicks()
            .map { Request.StartTestClicked() }
            .subscribeUntil(VIEW_DESTROYED) { primaryViewModel.sendRequest(it) }

        // When ViewPager stops scrolling on some position, the user intends this item
        ui.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            // Both start null, so nothing is reported until the pager has given both a position
            // and a scroll state.
            private var currentPosition: Int? = null
            private var currentState: Int? = null
            override fun onPageScrollStateChanged(state: Int) {
                if (currentState == null || state != currentState) {
                    currentState = state
                    reportPositionChangeIfChanged()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (currentPosition == null || position != currentPosition) {
                    currentPosition = position
                    reportPositionChangeIfChanged()
                }
            }

            override fun onPageSelected(position: Int) {}

            // Sends only when the latest state is idle, so a selection fires once scrolling stops.
            // For example, dragging from page 0 to page 1 records position 1 during the scroll,
            // and the later switch to idle sends EndpointSelected(1).
            private fun reportPositionChangeIfChanged() {
                if (currentState == ViewPager.SCROLL_STATE_IDLE && currentPosition != null) {
                    primaryViewModel.sendRequest(Request.EndpointSelected(currentPosition!!))
                }
            }
        })

        primaryViewModel.endpoints.subscribeUntil(VIEW_DESTROYED) { ui.updateEndpoints(it) }

        ui
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        primaryViewModel.sendRequest(Request.Dismissed())
    }
}
