/*
 * Gathers the Wi-Fi connection analyzer screen in one place: an intent factory, the request and
 * event hierarchies, which are still empty, an abstract view model and the base fragment. The view
 * model exposes the screen's data as LiveData, and the fragment obtains its view model from
 * Kodein.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.analyzer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate
import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams
import com.alvavia.lib.unimvvm2.kodein.obtainLazyKodeinFromThis
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.chart.wireless.WirelessChart
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar

object WifiConnectionAnalyzer {

    /**
     * This returns a function rather than an Intent, so the Context is supplied later. The wrapped
     * fragment always gets an empty argument Bundle.
     */
    fun newLazyIntent(): (Context) -> Intent =
        WifimanWrapperActivity.companion.createIntent(WifiConnectionAnalyzerFragment::class.java, Bundle())

    sealed class Request {
    }

    sealed class Event {
    }

    abstract class VM : BaseViewModel<Request, Event>() {

        /**
         * The model is typed with Request, the same request type this view model is parameterized
         * with.
         */
        abstract val toolbarModel: LiveData<ReactiveToolbar.Model<Request>>
        abstract val ssid: LiveData<Text>
        abstract val bssid: LiveData<Text>
        abstract val wirelessChart: LiveData<WirelessChart.Model>
        abstract val signalHistory: LiveData<List<WifiConnectionHistoryAdapter.Item>>
        abstract val signalStrength: LiveData<Text>
        abstract val signalQuality: LiveData<Text>

    }

    abstract class Fragment : BaseStatefulFragment<VM>() {

        /**
         * The view model is resolved through Kodein. The params lambda falls back to Bundle.EMPTY
         * when the fragment has no arguments.
         */
        override val primaryViewModel: VM by ViewModelDelegate(
            VM::class.java,
            obtainLazyKodeinFromThis(),
            null,
            {
                ViewModelParams(ViewModelOwner.Fragment(this), arguments ?: Bundle.EMPTY)
            },
            false
        )

    }

}
