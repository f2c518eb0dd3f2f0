/*
 * Turns discovery results into the flat list of cells the recycler shows, then refreshes the whole
 * view. Each result becomes a device cell with a divider cell between neighbours. An empty result
 * list instead gives a single empty cell whose reason comes from the scan, Wi-Fi and filter flags.
 * Each cell's viewType is a layout id that getBinderForViewType maps to one of three binders.
 * Clicks on device cells are offered as a stream of their result models.
 */
package com.alvavia.usurvey.ui.adapter.discovery.list

import com.alvavia.common.ui.adapter.DumbItemBinder
import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.discovery.list.DiscoveryListItemUIModel

import io.reactivex.Observable

class DiscoveryListAdapter : ExtendedReactorRecyclerListAdapter() {
    val ubntBinder = DiscoveredDeviceBinder()
    val emptyCellBinder = EmptyDeviceDiscoveryBinder()
    val dividerBinder = DumbItemBinder()

    init {
        // Stable ids come from each cell's itemID: the result's id for devices, -1 for the empty
        // cell, and a counter for dividers.
        setHasStableIds(true)
    }

    /**
     * View types are the layout resource ids returned by each cell's viewType.
     */
    override fun getBinderForViewType(viewType: Int): Binder<*> =
            when (viewType) {
                R.layout.cell_discovery_list -> ubntBinder
                R.layout.cell_empty_list_expanded -> emptyCellBinder
                R.layout.cell_discovery_divider -> dividerBinder
                else -> throw IllegalStateException("Unknown view type")
            }

    data class Params(
            val results: List<DiscoveryListItemUIModel>,
            val scanInProgress: Boolean,
            val wifiConnectionAvailable: Boolean,
            val listFiltering: Boolean
    )

    fun update(params: Params) {
        list.clear()
        /**
         * Dividers count up from Long.MIN_VALUE, so each one gets its own id; three results give
         * dividers MIN_VALUE and MIN_VALUE+1.
         */
        var dividerId = Long.MIN_VALUE
        if (params.results.isNotEmpty())
            params.results.forEachIndexed { index, result ->
                list.add(DeviceCell(result))
                // No divider follows the last result, so n results yield 2n−1 cells.
                if (index != params.results.size - 1) {
                    list.add(DividerCell(dividerId))
                    dividerId++
                }
            }
        else
            list.add(EmptyCell(getEmptyReson(params.scanInProgress, params.wifiConnectionAvailable, params.listFiltering)))
        /**
         * The list is rebuilt from scratch each time, so the whole adapter is refreshed rather
         * than single rows.
         */
        notifyDataSetChanged()
    }

    /**
     * The checks run in priority order, e.g. filtering while a scan runs gives
     * NOT_MATCH_SEARCH_QUERY, and no Wi-Fi beats both.
     */
    private fun getEmptyReson(scanInProgress: Boolean, wifiConnectionAvailable: Boolean, listFiltering: Boolean): EmptyDiscoveryReason = when {
        !wifiConnectionAvailable -> EmptyDiscoveryReason.NO_WIFI_CONNECTION
        listFiltering -> EmptyDiscoveryReason.NOT_MATCH_SEARCH_QUERY
        scanInProgress -> EmptyDiscoveryReason.SCAN_IN_PROGRESS
        else -> EmptyDiscoveryReason.NOTHING_FOUND
    }

    /**
     * The filter keeps only device cells, so the cast in map always succeeds for items that reach
     * it.
     */
    fun getObserveDeviceClicks(): Observable<DiscoveryListItemUIModel> =
            itemClicks()
                    .filter { it.item is DeviceCell }
                    .map {
                        (it.item as? DeviceCell)?.data ?: throw IllegalStateException()
                    }

    class DeviceCell(data: DiscoveryListItemUIModel) : Cell<DiscoveryListItemUIModel>(data) {
        override val viewType: Int = R.layout.cell_discovery_list

        override val itemID: Long get() = data.id
    }

    class EmptyCell(reason: EmptyDiscoveryReason) : Cell<EmptyDiscoveryReason>(reason) {
        override val viewType: Int = R.layout.cell_empty_list_expanded

        /**
         * At most one empty cell exists per update, so a fixed id is enough.
         */
        override val itemID: Long = -1L
    }

    /**
     * A divider has no data of its own; its payload is a placeholder object and its id comes from
     * update.
     */
    class DividerCell(override val itemID: Long) : Cell<Any>(Any()) {
        override val viewType: Int = R.layout.cell_discovery_divider
    }
}
