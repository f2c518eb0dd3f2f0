/*
 * Shows BLE survey results in a recycler list: update rebuilds every cell from scratch and gives
 * each a view type, and getBinderForViewType maps that type back to its binder. An empty result
 * list yields a single placeholder cell instead. Clicks are narrowed to device cells and unwrapped
 * to their results.
 */
package com.alvavia.usurvey.ui.adapter.ble

import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.signal.ble.survey.BleSurveyResult

import io.reactivex.Observable

class BleDeviceAdapter : ExtendedReactorRecyclerListAdapter() {

    val scanResultBinder = BleDeviceBinder()
    val emptyCellBinder = EmptyBluetoothListBinder()

    init {
        // Stable ids come from itemID: the result id for devices and -1 for the placeholder.
        setHasStableIds(true)
    }

    override fun getBinderForViewType(viewType: Int) = when (viewType) {
        R.layout.cell_ble_device -> scanResultBinder
        R.layout.cell_empty_list_expanded -> emptyCellBinder
        else -> throw IllegalStateException("Unknown view type")
    }

    fun update(scanResults: List<BleSurveyResult>) {
        list.clear()
        if (!scanResults.isEmpty()) {
            scanResults.forEach { this.list += BleDevice(it) }
        } else {
            this.list += EmptyCell()
        }
        notifyDataSetChanged()
    }

    val observeClicks: Observable<BleSurveyResult>
        get() = itemClicks().filter { it.item is BleDevice }.map { (it.item as? BleDevice)?.data ?: throw IllegalStateException() }

    class BleDevice(data: BleSurveyResult) : Cell<BleSurveyResult>(data) {

        override val viewType: Int = R.layout.cell_ble_device
        override val itemID: Long get() = data.id
    }

    class EmptyCell : Cell<Any>(Any()) {
        override val viewType: Int = R.layout.cell_empty_list_expanded
        override val itemID: Long = -1L
    }
}
