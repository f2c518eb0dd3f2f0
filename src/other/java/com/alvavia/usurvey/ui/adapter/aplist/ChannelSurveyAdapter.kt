/*
 * Turns a list of Wi-Fi networks into flat list rows and exposes clicks on those rows as streams.
 * update clears the row list and rebuilds it with one row per network. When a network is in the
 * selected list and has more than one signal, one AP row per signal follows it. When there are no
 * networks, a single empty row is shown instead. Each cell reports its layout id as its view type,
 * which picks one of three binders. The click streams filter itemClicks by cell class and unwrap
 * the network or AP the row carries.
 */
package com.alvavia.usurvey.ui.adapter.aplist

import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.signal.wifi.survey.WifiNetwork
import com.alvavia.usurvey.model.signal.wifi.survey.WifiSurveyResult
import com.alvavia.usurvey.ui.extensions.viewmodel.getColorPalette
import io.reactivex.Observable

class ChannelSurveyAdapter : ExtendedReactorRecyclerListAdapter() {

    /**
     * One binder instance per row kind is created with the adapter and reused for every row of
     * that kind.
     */
    val networkBinder = ChannelSurveyNetworkBinder()
    val apBinder = ChannelSurveyApBinder()
    val emptyCellBinder = EmptyScanResultListBinder()

    /**
     * Stable ids come from itemID: network id, AP id, or -1 for the empty row, so ids must not
     * collide across row kinds.
     */
    init {
        setHasStableIds(true)
    }

    /**
     * View types are the cell layout ids, so each Cell's viewType must return one of these
     * layouts or binding throws.
     */
    override fun getBinderForViewType(viewType: Int): Binder<*> = when (viewType) {
        R.layout.cell_channel_survey_network -> networkBinder
        R.layout.cell_channel_survey_ap -> apBinder
        R.layout.cell_empty_list_expanded -> emptyCellBinder
        else -> throw IllegalStateException("Unknown view type")
    }

    @Suppress("UNCHECKED_CAST")
    fun update(networks: List<WifiNetwork>, selectedWifiNetworksList: List<Long>, selectedAp: Long?) {
        list.clear()
        if (networks.isNotEmpty()) {
            // Counts network rows only and starts at 1. AP rows don't advance it, so three
            // networks are numbered 1, 2 and 3 whether or not any is expanded.
            var networkNum = 1
            networks.forEach { network ->
                val colorPalette = network.getColorPalette()
                list += WifiNetworkCell(
                    ChannelSurveyNetworkBinderParams(
                        network,
                        colorPalette,
                        isSelected = (selectedAp != null && network.signals.first().id == selectedAp && network.signals.size == 1),
                        isExpanded = selectedWifiNetworksList.contains(network.id) && network.signals.size > 1,
                        networkNum = networkNum++
                    )
                )
                // Uses the same test as isExpanded, so AP rows appear exactly under network rows
                // that are marked expanded.
                if (selectedWifiNetworksList.contains(network.id) && network.signals.size > 1) {
                    network.signals.forEach { ap ->
                        list += ApCell(
                            ChannelSurveyApBinderParams(
                                ap,
                                // APs without an SSID get their own palette instead of the network's
                                if (ap.ssid.isNotEmpty()) colorPalette else ap.getColorPalette(),
                                isSelected = (selectedAp != null && ap.id == selectedAp)
                            )
                        )
                    }
                }
            }
        } else {
            list += EmptyCell()
        }
        // The whole list was replaced, so a full change notification is sent rather than per-item
        // ones.
        notifyDataSetChanged()
    }

    /**
     * Each read builds a new stream from itemClicks that emits only for network rows. AP and empty
     * rows are dropped by the filter.
     */
    val observeWifiNetworkClicks: Observable<WifiNetwork>
        get() = itemClicks()
            .filter { it.item is WifiNetworkCell }
            .map { (it.item as? WifiNetworkCell)?.data?.network ?: throw IllegalStateException() }

    /**
     * Emits the scan result of a clicked AP row. Network and empty-row clicks are filtered out.
     */
    val observeApClicks: Observable<WifiSurveyResult>
        get() = itemClicks()
            .filter { it.item is ApCell }
            .map { (it.item as? ApCell)?.data?.ap ?: throw IllegalStateException() }

    class WifiNetworkCell(data: ChannelSurveyNetworkBinderParams) : Cell<ChannelSurveyNetworkBinderParams>(data) {
        override val itemID: Long get() = data.network.id
        override val viewType: Int = R.layout.cell_channel_survey_network
    }

    class ApCell(data: ChannelSurveyApBinderParams) : Cell<ChannelSurveyApBinderParams>(data) {
        override val itemID: Long get() = data.ap.id
        override val viewType: Int = R.layout.cell_channel_survey_ap
    }

    class EmptyCell : Cell<Any>(Any()) {
        override val itemID: Long = -1L
        override val viewType: Int = R.layout.cell_empty_list_expanded
    }

}
