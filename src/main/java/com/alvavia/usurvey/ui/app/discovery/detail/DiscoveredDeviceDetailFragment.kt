/*
 * Builds the device detail screen's view and binds it in both directions to the primary view
 * model. Each model stream updates one part of the UI, and each user action is turned into a
 * Request that is sent back through dispatchToViewModel. Every binding uses untilDestroyView, so
 * it ends with the fragment's view. The ui field is assigned at the start of the buildUi block,
 * before any binding reads it.
 */
package com.alvavia.usurvey.ui.app.discovery.detail

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import com.jakewharton.rxbinding2.view.clicks
import com.alvavia.lib.utils.view.setGone
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.ui.app.discovery.detail.portscanner.PortScanner
import com.alvavia.usurvey.ui.dsl.buildUi
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.view.badge.update

class DiscoveredDeviceDetailFragment : DiscoveredDeviceDetail.F() {

    /**
     * Assigned only in viewFactory, so reading it before the view exists throws.
     */
    lateinit var ui: DiscoveredDeviceDetailUI

    override fun viewFactory(savedInstanceState: Bundle?): View {
        return buildUi {
            ui = DiscoveredDeviceDetailUI(it)

            primaryViewModel.toolbarModel untilDestroyView ui.header.toolbar::update

            ui.header.toolbar.actionClicked() untilDestroyView primaryViewModel::dispatchToViewModel
            // Back navigation goes through the activity, not the view model.
            ui.header.toolbar.navigationClicked() untilDestroyView {
                requireActivity().onBackPressed()
            }

            primaryViewModel.icon untilDestroyView ui.icon::setImage

            // An empty badge list hides the container as gone, so it takes no space, instead of
            // showing an empty strip.
            primaryViewModel.badges untilDestroyView {
                if (it.isNotEmpty()) {
                    ui.badges.setVisible()
                    ui.badges.update(it)
                } else {
                    ui.badges.setGone()
                }
            }

            primaryViewModel.speedtestButton untilDestroyView ui.app2AppSpeedtestBtn::update
            ui.app2AppSpeedtestBtn.button.clicks()
                    .map { DiscoveredDeviceDetail.Request.SpeedtestStartClicked.INSTANCE }
                    .untilDestroyView(primaryViewModel::dispatchToViewModel)

            primaryViewModel.info untilDestroyView ui.keyValueAdapter::update

            primaryViewModel.managableIn untilDestroyView ui::updateManagableApp
            ui.managableInContainer.clicks()
                    .map { DiscoveredDeviceDetail.Request.ManageByApp.INSTANCE }
                    .untilDestroyView(primaryViewModel::dispatchToViewModel)

            primaryViewModel.productLinks untilDestroyView { productLinks ->
                ui.productLinksUI.update(productLinks)
                // The divider shows only when the list of product links is empty.
                ui.portsScanDivider.isVisible = productLinks.isEmpty()
            }
            ui.productLinksUI.observeClicks untilDestroyView primaryViewModel::dispatchToViewModel

            primaryViewModel.portScannerModel untilDestroyView ui.portScan::update
            ui.portScan.events
                    .map {
                        // Maps each port scanner event to a view model request.
                        when (it) {
                            is PortScanner.Event.StartClicked -> DiscoveredDeviceDetail.Request.PortScanStartClicked.INSTANCE
                        }
                    }
                    .untilDestroyView(primaryViewModel::dispatchToViewModel)

            ui
        }
    }

}
