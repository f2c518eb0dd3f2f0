package com.alvavia.usurvey.ui.app.wireless

import androidx.lifecycle.LiveData
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate
import com.alvavia.lib.unimvvm2.kodein.obtainLazyKodeinFromThis
import com.alvavia.usurvey.model.ui.state.BluetoothListState
import com.alvavia.usurvey.model.ui.state.WifiListState
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.wireless.bluetooth.list.BluetoothList
import com.alvavia.usurvey.ui.app.wireless.wifi.list.WifiList
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.content.empty.explained.ExplainedEmptyView
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import com.alvavia.usurvey.ui.view.section.SectionController

/**
 * The wireless section of the main screen: its fragment, the tab model, the view model contract
 * and the requests. The sections are also what the stored UI state (model/ui/state
 * WirelessHomeState, model/db/ui/wireless) names.
 */
object WirelessHome {

    /**
     * Returns a new fragment on every call.
     */
    fun newFragment(): androidx.fragment.app.Fragment = WirelessHomeFragment()

    enum class Section { WIFI_LIST, WIFI_CHANNELS, BLE, CELL }

    /**
     * Base fragment that gets its view model from the delegate, with parameters built from this
     * fragment's own arguments.
     */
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
        abstract val toolbarModel: LiveData<ReactiveToolbar.Model<Request>>
        abstract val searchToolbarModel: LiveData<ReactiveToolbar.Model<Request>>
        abstract val sectionTabsVisible: LiveData<Boolean>
        abstract val searchToolbarVisible: LiveData<Boolean>
        abstract val emptyView: LiveData<ExplainedEmptyView.Model>
        abstract val sections: List<Section>
        abstract val initialSection: Section
        abstract fun onBackPressed(): Boolean
    }

    /**
     * Tab descriptor for one section. Key, title, factory and equality all derive from that section
     * alone; the key is the constant's name.
     */
    data class ScreenWrapper(val section: Section) : SectionController.Section {
        override val id: String get() = section.name

        override val title: Text
            get() = Text.Resource(
                when (section) {
                    Section.WIFI_LIST -> R.string.fragment_wifi_list_title
                    Section.WIFI_CHANNELS -> R.string.fragment_channels_title
                    Section.BLE -> R.string.fragment_ble_list_title
                    Section.CELL -> R.string.fragment_cell_list_title
                }
            )

        /**
         * An empty page stands for each tab whose screen is not in the build yet. A CELL wrapper
         * can be built and titled; only invoking its factory throws.
         */
        override val contentFactory: () -> androidx.fragment.app.Fragment
            get() = {
                when (section) {
                    Section.WIFI_LIST -> WifiList.newFragment()
                    Section.WIFI_CHANNELS -> com.alvavia.usurvey.ui.app.wireless.wifi.channels.WifiChannels.newFragment()
                    Section.BLE -> BluetoothList.newFragment()
                    Section.CELL -> throw IllegalStateException("cellular is unsupported")
                }
            }
    }

    sealed class Request {
        data class SectionChanged(val section: Section) : Request()

        sealed class SearchBar : Request() {
            object Open : SearchBar()
            object Close : SearchBar()
            data class SearchQueryChanged(val query: String) : SearchBar()
        }

        sealed class Permission : Request() {
            object ButtonClicked : Permission()
            object BottomLinkClicked : Permission()
        }

        sealed class Settings : Request() {
            sealed class Sort : Settings() {
                data class SortType(val type: BluetoothListState.SortType) : Sort()
                data class ConnectedOnTop(val enabled: Boolean) : Sort()
            }

            sealed class Filter : Settings() {
                data class ShowHiddenNetworks(val enabled: Boolean) : Filter()
                data class LinkedOnTop(val enabled: Boolean) : Filter()
                data class FilterSort(val type: WifiListState.SortType) : Filter()
            }
        }
    }
}
