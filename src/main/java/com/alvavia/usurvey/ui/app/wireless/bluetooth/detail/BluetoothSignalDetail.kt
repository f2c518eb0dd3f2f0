/*
 * Declares the Bluetooth device detail's contract. newLazyIntent writes the address as text with
 * ":" separators under ARG_MAC, and the VM parses it back into deviceMac on first use. The
 * fragment base builds its VM with ViewModelDelegate and WirelessHomeArgsFactory, as
 * WirelessHome.Fragment does. The view sends requests for clicks and for starting or stopping the
 * beeper from the toolbar.
 */
package com.alvavia.usurvey.ui.app.wireless.bluetooth.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate
import com.alvavia.lib.unimvvm2.kodein.obtainLazyKodeinFromThis
import com.alvavia.usurvey.common.SignalStrength
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.ui.app.wireless.WirelessHomeArgsFactory
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.badge.SimpleBadge
import com.alvavia.usurvey.ui.view.chart.signal.SignalChart
import com.alvavia.usurvey.ui.view.device.item.DeviceItem
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import com.alvavia.usurvey.ui.view.list.KeyValueTwoLineCompactAdapter

/**
 * The Bluetooth device detail screen: its intent, fragment base, view model contract and requests.
 */
object BluetoothSignalDetail {

    /**
     * The one key shared by newLazyIntent and deviceMac; both sides must use it for the address to
     * arrive.
     */
    private const val ARG_MAC = "mac"

    /**
     * The address goes into the arguments under "mac", which is the key the VM reads back.
     */
    fun newLazyIntent(mac: HwAddress): (Context) -> Intent =
        WifimanWrapperActivity.companion.createIntent(
            BluetoothSignalDetailFragment::class.java,
            Bundle().apply { putString(ARG_MAC, mac.format(":")) }
        )

    abstract class Fragment : BaseStatefulFragment<VM>() {
        override val primaryViewModel: VM by ViewModelDelegate(
            VM::class.java,
            obtainLazyKodeinFromThis(),
            null,
            WirelessHomeArgsFactory(this),
            false
        )
    }

    abstract class VM : BaseViewModel<Request, Any>() {
        /**
         * The device's address, read from the arguments on first use.
         */
        protected val deviceMac: HwAddress by lazy {
            // A missing key or an address that parse rejects ends in IllegalStateException "mac
            // required". Because lazy does not cache a thrown error, each later access parses
            // again and fails again.
            checkNotNull(HwAddress.parse(args.getString(ARG_MAC))) { "mac required" }
        }

        abstract val toolbarModel: LiveData<ReactiveToolbar.Model<Request>>
        abstract val signalStrength: LiveData<SignalStrength>
        abstract val signalChartData: LiveData<SignalChart.Model>
        abstract val mac: LiveData<Text>
        abstract val name: LiveData<Text>
        abstract val badges: LiveData<List<SimpleBadge.Model>>
        abstract val discoveredDeviceDetail: LiveData<DeviceItem.Model>
        abstract val details: LiveData<List<KeyValueTwoLineCompactAdapter.Item>>
    }

    sealed class Request {
        object DiscoveredDeviceClicked : Request()
        data class DetailItemClicked(val id: String) : Request()

        sealed class Toolbar : Request() {
            /**
             * Beeper's start and stop sit under Toolbar, so a handler can match all toolbar
             * requests at once.
             */
            sealed class Beeper : Toolbar() {
                object Start : Beeper()
                object Stop : Beeper()
            }
        }
    }
}
