/*
 * Opens the detail of one Wi-Fi network. newLazyIntent puts the WifiNetworkID into a bundle under
 * ARG_NETWORK_ID and passes it to the wrapper activity's intent builder, and the view model reads
 * it back under the same key through networkId. The fragment base gets that view model by class
 * with WirelessHomeArgsFactory and watches its LiveData models. The screen sends Request values
 * for the analyzer button, for a clicked access point and for the beeper.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.network

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate
import com.alvavia.lib.unimvvm2.kodein.obtainLazyKodeinFromThis
import com.alvavia.usurvey.common.SignalStrength
import com.alvavia.usurvey.ui.app.wireless.WirelessHomeArgsFactory
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.badge.SimpleBadge
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.chart.signal.SignalChart
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import com.alvavia.usurvey.ui.view.list.KeyValueTwoLineCompactAdapter
import com.alvavia.usurvey.ui.view.section.vertical.VerticalContentHeader
import com.alvavia.usurvey.wifi.WifiNetworkID
import com.alvavia.usurvey.wifi.WifiSignalID

/**
 * The detail screen of one Wi-Fi network (WifiNetworkDetailFragment): its intent, fragment base,
 * view model contract and requests.
 */
object WifiNetworkDetail {

    /**
     * newLazyIntent and networkId both use this key, so renaming it on one side only leaves the
     * view model without an id.
     */
    private const val ARG_NETWORK_ID = "networkId"

    /**
     * The bundle is built as soon as this is called. The returned function only turns a Context
     * into the Intent later.
     */
    fun newLazyIntent(networkId: WifiNetworkID): (Context) -> Intent =
        WifimanWrapperActivity.companion.createIntent(
            WifiNetworkDetailFragment::class.java,
            Bundle().apply { putParcelable(ARG_NETWORK_ID, networkId) }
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

    sealed class Request {
        object StartWifiLinkAnalyzerClicked : Request()
        data class WifiSignalClicked(val id: WifiSignalID) : Request()
        /**
         * Start and Stop share the Beeper type, so one ofType or is check can handle both.
         */
        sealed class Beeper : Request() {
            object Start : Beeper()
            object Stop : Beeper()
        }
    }

    abstract class VM : BaseViewModel<Request, Any>() {
        /**
         * This is a getter, so the bundle is read again on every access. If the id is missing,
         * each access throws IllegalStateException.
         */
        protected val networkId: WifiNetworkID
            get() = checkNotNull(args.getParcelable<WifiNetworkID>(ARG_NETWORK_ID)) { "network id required" }

        abstract val toolbarModel: LiveData<ReactiveToolbar.Model<Request>>
        abstract val signalStrength: LiveData<SignalStrength>
        abstract val signalChartData: LiveData<SignalChart.Model>
        abstract val ssid: LiveData<Text>
        abstract val badges: LiveData<List<SimpleBadge.Model>>
        abstract val obsaTixButton: LiveData<WMButton.State>
        abstract val details: LiveData<List<KeyValueTwoLineCompactAdapter.Item>>
        abstract val accessPointsHeader: LiveData<VerticalContentHeader.Model>
        abstract val accessPoints: LiveData<List<WifiSignalAdapter.Item>>
    }
}
