package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate
import com.alvavia.lib.unimvvm2.kodein.obtainLazyKodeinFromThis
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.wireless.wifi.connection.WifiConnectionChangeAdapter
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places.PlaceAdapter
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.banner.BannerView
import com.alvavia.usurvey.ui.view.device.connection.WifiConnectionStats
import com.alvavia.usurvey.ui.view.device.latency.DeviceLatencyStats
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import com.alvavia.usurvey.ui.view.section.SectionController
import com.alvavia.usurvey.ui.view.section.vertical.VerticalContentHeader

/**
 * The signal mapper screen (ObsaTixFragment): its intent, fragment base, view model contract and
 * requests. ObsaTix.java beside this file is another version of the screen (not in the build).
 */
object ObsaTix {

    /**
     * The screen takes no arguments: the wrapper activity gets the fragment with an empty bundle.
     */
    fun newLazyIntent(): (Context) -> Intent =
        WifimanWrapperActivity.companion.createIntent(ObsaTixFragment::class.java, Bundle())

    /**
     * The sections, as the stored UI state (ObsaTixUIState, model/db/obsatix) and the tabs name
     * them. The tabs switch the one chart in place; no section has a page of its own.
     */
    enum class Section(private val titleRes: Int) : SectionController.Section {
        SIGNAL(R.string.signal_mapper_signal),
        THROUGHPUT(R.string.signal_mapper_throughput),
        LATENCY(R.string.signal_mapper_latency);

        override val id: String get() = name
        override val title: Text get() = Text.Resource(titleRes)
        override val contentFactory: () -> androidx.fragment.app.Fragment get() = { androidx.fragment.app.Fragment() }
    }

    abstract class Fragment : BaseStatefulFragment<VM>() {
        override val primaryViewModel: VM by ViewModelDelegate(
            VM::class.java,
            obtainLazyKodeinFromThis(),
            null,
            ObsaTixFragmentArgsProvider(this),
            false
        )
    }

    sealed class Request {
        data class SectionChanged(val section: Section) : Request()
        object EmptyButtonClicked : Request()
        object PlacesHeaderButtonClicked : Request()
        data class PlaceSelected(val id: String) : Request()
    }

    sealed class Event

    abstract class VM : BaseViewModel<Request, Event>() {
        abstract val toolbarModel: LiveData<ReactiveToolbar.Model<Request>>
        abstract val sections: LiveData<SectionController.Model<Section>>
        abstract val bannerOverlay: LiveData<BannerView.Model>
        abstract val wifiConnectionStats: LiveData<WifiConnectionStats.Model>
        abstract val latencyStats: LiveData<DeviceLatencyStats.Model>
        abstract val apIcon: LiveData<Image>
        abstract val ssid: LiveData<Text>
        abstract val apInfo: LiveData<Text>
        abstract val valuePrimary: LiveData<Text>
        abstract val valueSecondary: LiveData<Text>
        abstract val chart: LiveData<ObsaTixChart.Model>
        abstract val placesHeader: LiveData<VerticalContentHeader.Model>
        abstract val places: LiveData<List<PlaceAdapter.Item>>
        abstract val roamingHeader: LiveData<VerticalContentHeader.Model>
        abstract val roamingHeaderTextRight: LiveData<Text>
        abstract val roamingEvents: LiveData<List<WifiConnectionChangeAdapter.Item>>
        abstract val debugView: LiveData<Text>
    }
}
