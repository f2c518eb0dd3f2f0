/*
 * Drives a Bluetooth signal detail screen by binding a DSL-built view to its view model.
 * viewFactory builds the UI object and keeps a reference to it. onViewCreated then feeds view
 * model streams into the toolbar, signal header, MAC and name fields, discovered device card and
 * details list. It also sends toolbar, device card and list clicks back to the view model as
 * requests. Click subscriptions end when the view is destroyed, and onDestroyView drops the UI
 * reference.
 */
package com.alvavia.usurvey.ui.app.wireless.bluetooth.detail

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

class BluetoothSignalDetailFragment : BluetoothSignalDetail.Fragment() {

    /**
     * Non-null only between viewFactory and onDestroyView, so view callbacks must run inside that
     * window.
     */
    private var ui: BluetoothSignalDetailUI? = null

    override fun viewFactory(savedInstanceState: Bundle?): View {
        return buildUi {
            BluetoothSignalDetailUI(it)
                .also { ui -> this.ui = ui }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Depends on viewFactory having run first and fails immediately if the UI was never built.
        val ui = checkNotNull(ui)

        primaryViewModel.toolbarModel.observeStarted { model ->
            ui.header.toolbar.update(model)
        }
        ui.header.toolbar.actionClicked()
            .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }
        // The toolbar navigation icon behaves like the system back action.
        ui.header.toolbar.navigationClicked()
            .subscribeUntil(DisposalState.VIEW_DESTROYED) { requireActivity().onBackPressed() }

        // header

        primaryViewModel.signalStrength.observeStarted { model ->
            ui.header.updateSignal(model)
        }
        primaryViewModel.signalChartData.observeStarted { model ->
            ui.header.signalChart.update(model)
        }

        primaryViewModel.mac.observeStarted { ui.mac.setText(it, false) }
        primaryViewModel.name.observeStarted { ui.ssid.setText(it, false) }
        primaryViewModel.badges.observeStarted { models -> ui.ssidBadgeContainer.update(models) }

        // Available shows the container and fills it, while Unavailable hides the whole container
        // and leaves the card's last content untouched.
        primaryViewModel.discoveredDeviceDetail.observeStarted { model ->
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
            primaryViewModel.dispatchToViewModel(BluetoothSignalDetail.Request.DiscoveredDeviceClicked)
        }

        // body

        primaryViewModel.details.observeStarted { models -> ui.detailsAdapter.update(models) }

        ui.detailsAdapter.events
            .map {
                // Turns adapter events into view model requests, passing the clicked item's id
                // through in DetailItemClicked.
                when (it) {
                    is KeyValueTwoLineCompactAdapter.Event.ItemClicked -> BluetoothSignalDetail.Request.DetailItemClicked(it.id)
                }
            }
            .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        statusBarTextColor = StatusBarTextColor.LIGHT
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared after super so the fragment holds no views once they are gone.
        ui = null
    }
}
