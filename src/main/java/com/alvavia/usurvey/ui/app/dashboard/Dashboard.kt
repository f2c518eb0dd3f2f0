package com.alvavia.usurvey.ui.app.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate
import com.alvavia.lib.unimvvm2.kodein.obtainLazyKodeinFromThis
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.banner.BannerView
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.chart.wireless.WirelessChart
import com.alvavia.usurvey.ui.view.content.empty.overlay.ExplainedEmptyOverlay
import com.alvavia.usurvey.ui.view.device.DeviceInfo
import com.alvavia.usurvey.ui.view.header.MenuItem
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import com.alvavia.usurvey.ui.view.latency.NetworkLatencyWidget
import com.alvavia.usurvey.ui.view.list.KeyValueSingleLineCompactAdapter
import com.alvavia.usurvey.ui.view.network.InternetInfo
import com.alvavia.usurvey.ui.view.network.NetworkTopologyView
import com.alvavia.usurvey.ui.view.section.SectionController
import com.alvavia.usurvey.ui.view.speedtest.last.LastSpeedtestInfo

object Dashboard {

    /**
     * Returns a new DashboardFragment on every call.
     */
    fun newFragment(): Fragment = DashboardFragment()

    /**
     * Base fragment for the status screen. The factory forwards this fragment's arguments, or an
     * empty Bundle when none are set.
     */
    abstract class F : BaseStatefulFragment<VM>() {
        override val primaryViewModel: VM by ViewModelDelegate(
            VM::class.java,
            obtainLazyKodeinFromThis(),
            null,
            DashboardPresenterFactory(this),
            false
        )
    }

    /**
     * Sections of the signal chart the user can switch between. The key is the constant name, so
     * renaming a constant changes its key.
     */
    enum class WirelessChartType(private val titleRes: Int) : SectionController.Section {
        WIFI_SIGNAL(R.string.wifi_signal),
        CELL_SIGNAL_SIM_PRIMARY(R.string.cell_signal_sim_primary),
        CELL_SIGNAL_SIM_SECONDARY(R.string.cell_signal_sim_secondary);

        override val id: String get() = name

        override val title: Text get() = Text.Resource(titleRes)

        /**
         * The chart sections switch the one chart in place; none has a page of its own.
         */
        override val contentFactory: () -> Fragment get() = ::Fragment
    }

    sealed class Event {
        /**
         * Carries the ISP dropdown entries to show. Equality and hash follow the menu list.
         */
        data class ShowIspDropdownMenu(val menu: List<MenuItem<InternetInfo.Event.MenuItemClicked>>) : Event()
    }

    abstract class VM : BaseViewModel<Request, Event>() {
        abstract val toolbarModel: LiveData<ReactiveToolbar.Model<Request>>
        abstract val internetInfo: LiveData<InternetInfo.Model>
        abstract val lastSpeedtest: LiveData<LastSpeedtestInfo.Model>
        abstract val networkTopology: LiveData<NetworkTopologyView.Model>
        abstract val obsaTixButton: LiveData<WMButton.State>
        abstract val connectionIcon: LiveData<Image>
        abstract val deviceInfo: LiveData<DeviceInfo.Model>
        abstract val additionalDeviceInfo: LiveData<List<KeyValueSingleLineCompactAdapter.Item>>
        abstract val wirelessChartTypePicker: LiveData<SectionController.Model<WirelessChartType>>
        abstract val networkLatency: LiveData<NetworkLatencyWidget.Model>
        abstract val wirelessChartOverlayModel: LiveData<ExplainedEmptyOverlay.Model>
        abstract val wirelessChart: LiveData<WirelessChart.Model>
        abstract val banner: LiveData<BannerView.Model>
    }

    /**
     * Requests the dashboard sends to its view model. The objects compare by identity; the
     * classes carrying a value compare by it.
     */
    sealed class Request {
        object SettingsClicked : Request()
        object LegalAndSupportClicked : Request()
        object ObsaTixStartClicked : Request()
        object WirelessChartOverlayButtonClicked : Request()
        object BannerButtonClicked : Request()
        data class TopologyItemClicked(val topologyItemId: NetworkTopologyView.Item.Identity) : Request()
        /**
         * Not a data class: two instances wrapping the same event are not equal.
         */
        class InternetInfoEvent(val event: InternetInfo.Event) : Request()
        data class WirelessChartSectionSelected(val section: WirelessChartType) : Request()
    }
}
