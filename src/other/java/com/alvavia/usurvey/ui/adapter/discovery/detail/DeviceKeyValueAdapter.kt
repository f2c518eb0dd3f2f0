/*
 * Shows key-value view models in a RecyclerView: update wraps each model in a KeyValueCell, every
 * cell reports one layout as its view type, and that type maps to the single shared binder that
 * fills the views.
 */
package com.alvavia.usurvey.ui.adapter.discovery.detail

import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.usurvey.R

class DeviceKeyValueAdapter : ExtendedReactorRecyclerListAdapter() {

    val keyValueBinder = DeviceKeyValueBinder()

    init {
        setHasStableIds(true)
    }

    override fun getBinderForViewType(viewType: Int): ExtendedReactorRecyclerListAdapter.Binder<*> {
        // Any view type other than the one layout throws, since KeyValueCell is the only cell kind
        // added.
        when (viewType) {
            R.layout.cell_discovered_device_key_value -> return keyValueBinder
            else -> throw IllegalStateException("Unknown view type")
        }
    }

    fun update(items: List<DeviceKeyValueViewModel>) {
        // Replaces every cell, then redraws the whole list rather than diffing.
        list.clear()

        for (item in items) {
            list.add(KeyValueCell(item))
        }

        notifyDataSetChanged()
    }

    class KeyValueCell(viewModel: DeviceKeyValueViewModel) : ExtendedReactorRecyclerListAdapter.Cell<DeviceKeyValueViewModel>(viewModel) {

        override val viewType: Int
            get() = R.layout.cell_discovered_device_key_value

        /**
         * Comes from the key's hashCode, so two cells with equal keys get equal ids.
         */
        override val itemID: Long
            get() = data.id
    }
}
