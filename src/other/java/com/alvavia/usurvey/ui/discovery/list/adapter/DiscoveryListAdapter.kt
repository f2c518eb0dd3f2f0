/*
 * Turns a DevicesListModel into a flat list of cells for a RecyclerView and maps each cell's
 * layout id to the binder that draws it. update clears the list, refills it from either branch,
 * then calls notifyDataSetChanged. Results give device cells joined by dividers, with the
 * highlighted group first and closed by a section divider. Empty gives one cell that carries the
 * reason. Clicks are exposed only for device cells.
 */
package com.alvavia.usurvey.ui.discovery.list.adapter

import com.alvavia.common.ui.adapter.DumbItemBinder
import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.discovery.list.DiscoveryListFragmentModel.DeviceListItemModel
import com.alvavia.usurvey.ui.discovery.list.DiscoveryListFragmentModel.DevicesListModel
import io.reactivex.Observable

class DiscoveryListAdapter : ExtendedReactorRecyclerListAdapter() {

    init {
        // Device cells use the device id, dividers count up from Long.MIN_VALUE, and the empty
        // cell uses -1. A device id equal to one of these would clash.
        setHasStableIds(true)
    }

    val ubntBinder = DiscoveredDeviceBinder()
    val emptyCellBinder = EmptyDeviceDiscoveryBinder()
    val dividerBinder = DumbItemBinder()

    override fun getBinderForViewType(viewType: Int): Binder<*> {
        return when (viewType) {
            R.layout.cell_discovery_list -> ubntBinder
            R.layout.cell_empty_list_expanded -> emptyCellBinder
            // The else branch throws for any layout not listed, so each new Cell viewType needs a
            // case here.
            R.layout.cell_discovery_divider, R.layout.cell_discovery_divider_section -> dividerBinder
            else -> throw IllegalStateException("Unknown view type")
        }
    }

    fun update(model: DevicesListModel) {
        list.clear()
        when (model) {
            is DevicesListModel.Results -> updateWithResults(model)
            is DevicesListModel.Empty -> updateWithEmpty(model)
        }
        notifyDataSetChanged()
    }

    private fun updateWithResults(dataResult: DevicesListModel.Results) {
        // The counter restarts on every update, so a divider at the same position keeps the same
        // ID across rebuilds.
        var dividerId = Long.MIN_VALUE
        fun addDivider() {
            list.add(DividerCell(dividerId))
            dividerId++
        }

        fun addDividerSection() {
            list.add(DividerSectionCell(dividerId))
            dividerId++
        }

        // Highlighted devices, followed by a section divider
        if (dataResult.highlightedDevices.isNotEmpty()) {
            dataResult.highlightedDevices.forEachIndexed { i, model ->
                list.add(DeviceCell(model))
                // With 2 highlighted and 3 other devices, the list is D, div(MIN), D,
                // section(MIN+1), D, div(MIN+2), D, div(MIN+3), D.
                if (i != dataResult.highlightedDevices.size - 1) addDivider()
            }
            addDividerSection()
        }

        // Other devices
        dataResult.devices.forEachIndexed { i, model ->
            list.add(DeviceCell(model))
            // No divider follows the last device, and an empty devices list adds nothing.
            if (i != dataResult.devices.size - 1) addDivider()
        }
    }

    private fun updateWithEmpty(dataResult: DevicesListModel.Empty) {
        list.add(EmptyCell(dataResult.reason))
    }

    /**
     * Clicks on dividers or the empty cell are dropped, so the cast after the filter cannot fail.
     */
    val observeDeviceClicks: Observable<DeviceListItemModel>
        get() = itemClicks()
                .filter { it.item is DeviceCell }
                .map {
                    ((it.item as? DeviceCell)?.data ?: throw IllegalStateException())
                }

    class DeviceCell(data: DeviceListItemModel) : ExtendedReactorRecyclerListAdapter.Cell<DeviceListItemModel>(data) {
        /**
         * The ID is read from data on each access, so it follows the device id.
         */
        override val itemID: Long get() = data.id
        override val viewType: Int = R.layout.cell_discovery_list
    }

    class EmptyCell(reason: EmptyDiscoveryReason) : ExtendedReactorRecyclerListAdapter.Cell<EmptyDiscoveryReason>(reason) {
        override val itemID: Long = -1L
        override val viewType: Int = R.layout.cell_empty_list_expanded
    }

    class DividerCell(override val itemID: Long) : ExtendedReactorRecyclerListAdapter.Cell<Any>(Any()) {
        override val viewType: Int = R.layout.cell_discovery_divider
    }

    class DividerSectionCell(override val itemID: Long) : ExtendedReactorRecyclerListAdapter.Cell<Any>(Any()) {
        override val viewType: Int = R.layout.cell_discovery_divider_section
    }
}
