/*
 * Opens the detail of one access point. newLazyIntent puts the WifiSignalID into a bundle under
 * ARG_SIGNAL_ID for the wrapper activity, and the view model reads it back by the same key through
 * signalId. Unlike the network detail, the fragment base builds its view model with
 * WifiSignalDetailArgsProvider. The view model publishes the signal, the identifying texts,
 * badges, the analyzer button state, the access point's device model and a details list as
 * LiveData, and takes Request values back.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.signal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate
import com.alvavia.lib.unimvvm2.kodein.obtainLazyKodeinFromThis
import com.alvavia.usurvey.common.SignalStrength
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.badge.SimpleBadge
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.chart.signal.SignalChart
import com.alvavia.usurvey.ui.view.device.item.DeviceItem
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import com.alvavia.usurvey.ui.view.list.KeyValueTwoLineCompactAdapter
import com.alvavia.usurvey.wifi.WifiSignalID

/**
 * The detail screen of one access point (WifiSignalDetailFragment): its intent, fragment base,
 * view model contract and requests. WifiSignalDetail.java (src/other) is another version of it.
 */
object WifiSignalDetail {

    /** The key that createIntent writes and the view model reads, as in the other version. */
    private const val ARG_SIGNAL_ID = "signalId"

    /**
     * The bundle is built as soon as this is called. The returned function only needs a Context to
     * make the Intent.
     */
    fun newLazyIntent(signalId: WifiSignalID): (Context) -> Intent =
        WifimanWrapperActivity.companion.createIntent(
            WifiSignalDetailFragment::class.java,
            Bundle().apply { putParcelable(ARG_SIGNAL_ID, signalId) }
        )

    abstract class Fragment : BaseStatefulFragment<VM>() {
        override val primaryViewModel: VM by ViewModelDelegate(
            VM::class.java,
            obtainLazyKodeinFromThis(),
            null,
            WifiSignalDetailArgsProvider(this),
            false
        )
    }

    sealed class Request {
        object StartWifiLinkAnalyzerClicked : Request()
        object ApDeviceClicked : Request()
        data class DetailItemClicked(val id: String) : Request()
        /**
         * As in the network detail, Start and Stop share the Beeper type, so one type check can
         * match both.
         */
        sealed class Beeper : Request() {
            object Start : Beeper()
            object Stop : Beeper()
        }
    }

    abstract class VM : BaseViewModel<Request, Any>() {
        /**
         * This is a getter, so the bundle is read on every access. If the id is missing, each
         * access throws IllegalStateException.
         */
        protected val signalId: WifiSignalID
            get() = checkNotNull(args.getParcelable<WifiSignalID>(ARG_SIGNAL_ID)) { "network id required" }

        abstract val toolbarModel: LiveData<ReactiveToolbar.Model<Request>>
        abstract val signalStrength: LiveData<SignalStrength>
        abstract val signalChartData: LiveData<SignalChart.Model>
        abstract val ssid: LiveData<Text>
        abstract val bssid: LiveData<Text>
        abstract val channel: LiveData<Text>
        abstract val frequency: LiveData<Text>
        abstract val badges: LiveData<List<SimpleBadge.Model>>
        abstract val analyzerButtonState: LiveData<WMButton.State>
        abstract val apDeviceDetail: LiveData<DeviceItem.Model>
        abstract val details: LiveData<List<KeyValueTwoLineCompactAdapter.Item>>
    }
}
