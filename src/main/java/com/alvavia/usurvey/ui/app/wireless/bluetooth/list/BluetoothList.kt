package com.alvavia.usurvey.ui.app.wireless.bluetooth.list

import androidx.lifecycle.LiveData
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate
import com.alvavia.lib.unimvvm2.kodein.obtainLazyKodeinFromThis
import com.alvavia.usurvey.ui.app.wireless.WirelessHomeArgsFactory
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel
import com.alvavia.usurvey.ui.view.content.ScreenContent

/**
 * The Bluetooth tab of the wireless section: the devices around, filtered by the section's search
 * bar and sorted as the stored list state says.
 */
object BluetoothList {

    fun newFragment(): androidx.fragment.app.Fragment = BluetoothListFragment()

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
        abstract val results: LiveData<List<BluetoothDeviceAdapter.Item>>
    }

    sealed class Request {
        data class ResultClicked(val id: String) : Request()
    }
}
