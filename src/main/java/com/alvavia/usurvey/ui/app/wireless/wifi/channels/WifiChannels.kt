package com.alvavia.usurvey.ui.app.wireless.wifi.channels

import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate
import com.alvavia.lib.unimvvm2.kodein.obtainLazyKodeinFromThis
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.wireless.wifi.channels.adapter.WifiChannelsAdapter
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.content.ScreenContent
import com.alvavia.usurvey.ui.view.section.SectionController
import io.reactivex.Flowable

/**
 * The Wi-Fi channels screen (WifiChannelsFragment, the Channels tab of the wireless section): its
 * bands, chart data, fragment base, view model contract and requests. WifiChannels.java (in
 * src/other) is another version of the screen.
 */
object WifiChannels {

    /**
     * Returns a new fragment on every call.
     */
    fun newFragment(): androidx.fragment.app.Fragment = WifiChannelsFragment()

    /**
     * The bands the selector offers, 2.4 GHz first. The selector switches the charts and the list
     * in place; no band has a page of its own.
     */
    enum class Section(private val titleRes: Int) : SectionController.Section {
        GHZ_2(R.string.wireless_band_2_4),
        GHZ_5(R.string.wireless_band_5);

        override val id: String get() = name
        override val title: Text get() = Text.Resource(titleRes)
        override val contentFactory: () -> androidx.fragment.app.Fragment get() = { androidx.fragment.app.Fragment() }
    }

    val screens: List<Section> = listOf(Section.GHZ_2, Section.GHZ_5)

    /**
     * One access point on the chart: its label, centre frequency and channel width in MHz, and its
     * signal in dBm.
     */
    data class ChartEntry(
        val label: Text,
        val frequency: Float,
        val channelWidth: Float,
        val signal: Float,
        val color: CommonColor,
        val colorStroke: CommonColor
    )

    /**
     * The chart of one band; animate is set on the first state after a band change only.
     */
    data class ChartsState(
        val data: List<ChartEntry>,
        val maxSignal: Float,
        val section: Section,
        val animate: Boolean
    )

    abstract class Fragment : BaseStatefulFragment<VM>() {
        override val primaryViewModel: VM by ViewModelDelegate(
            VM::class.java,
            obtainLazyKodeinFromThis(),
            null,
            ChannelsViewModelFactory(this),
            false
        )
    }

    sealed class Request {
        data class SectionChanged(val section: Section) : Request()

        /**
         * Main is a top-level row (a network or a single access point), Expanded an access point
         * under an expanded network.
         */
        sealed class ListSelection : Request() {
            abstract val id: String

            data class Main(override val id: String) : ListSelection()
            data class Expanded(override val id: String) : ListSelection()
        }
    }

    abstract class VM : BaseViewModel<Request, Any>() {
        abstract val chartData: Flowable<ChartsState>
        abstract val selectedChartPosition: Flowable<Float>
        abstract val mainContentState: Flowable<ScreenContent.State>
        abstract val secondaryContentState: Flowable<ScreenContent.State>
        abstract val list: Flowable<List<WifiChannelsAdapter.Item>>
        abstract val selectedSection: Flowable<Section>
    }
}
