/*
 * Ties the Wi-Fi list tab together: newFragment creates the fragment, and the fragment base gets
 * its view model by class through a Kodein-backed delegate built with WirelessHomeArgsFactory. The
 * view model publishes the content state and the list items as LiveData and takes ResultClicked
 * requests back.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.list

import androidx.lifecycle.LiveData
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate
import com.alvavia.lib.unimvvm2.kodein.obtainLazyKodeinFromThis
import com.alvavia.usurvey.ui.app.wireless.WirelessHomeArgsFactory
import com.alvavia.usurvey.ui.app.wireless.wifi.list.adapter.WifiNetworkAdapter
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel
import com.alvavia.usurvey.ui.view.content.ScreenContent
import com.alvavia.usurvey.wifi.WifiNetworkID

/**
 * The Wi-Fi list tab of the wireless section: the scanned networks, filtered by the section's
 * search bar and sorted as the stored list state says.
 */
object WifiList {

    fun newFragment(): androidx.fragment.app.Fragment = WifiListFragment()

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
        abstract val contentState: LiveData<ScreenContent.State>
        abstract val results: LiveData<List<WifiNetworkAdapter.Item>>
    }

    sealed class Request {
        /**
         * The network is named by its typed WifiNetworkID, not by a plain string as in the
         * Bluetooth list.
         */
        data class ResultClicked(val id: WifiNetworkID) : Request()
    }
}
