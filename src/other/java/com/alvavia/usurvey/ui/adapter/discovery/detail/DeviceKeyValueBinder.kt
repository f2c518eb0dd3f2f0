/*
 * Fills a key-value cell's two text views from its view model.
 */
package com.alvavia.usurvey.ui.adapter.discovery.detail

import android.view.View
import android.widget.TextView
import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.usurvey.R

class DeviceKeyValueBinder : ExtendedReactorRecyclerListAdapter.Binder<DeviceKeyValueViewModel>() {

    override fun bindItem(view: View, data: DeviceKeyValueViewModel?) {
        // A null model throws IllegalStateException; there is no fallback for an empty cell.
        val viewModel = data ?: throw IllegalStateException("Required value was null.")

        val valueTitle = view.findViewById<TextView>(R.id.vDiscoveredDeviceListValueTitle)
        // The key goes to the title view and the value to the value view.
        valueTitle.text = viewModel.key

        val value = view.findViewById<TextView>(R.id.vDiscoveredDeviceListValue)
        value.text = viewModel.value
    }
}
