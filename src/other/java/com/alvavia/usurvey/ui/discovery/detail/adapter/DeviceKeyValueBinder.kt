/*
 * Fills one key/value row of the discovered-device detail list, putting the model's key into the
 * title text view and its value into the value text view.
 */
package com.alvavia.usurvey.ui.discovery.detail.adapter

import android.view.View
import android.widget.TextView
import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.discovery.detail.DiscoveredDeviceDetail.InfoCellModel

class DeviceKeyValueBinder : ExtendedReactorRecyclerListAdapter.Binder<InfoCellModel.KeyValue>() {

    override fun bindItem(view: View, data: InfoCellModel.KeyValue?) {
        // A null model is treated as an error and throws instead of leaving the row blank.
        val model = checkNotNull(data)

        view.findViewById<TextView>(R.id.vDiscoveredDeviceListValueTitle).text = model.key
        view.findViewById<TextView>(R.id.vDiscoveredDeviceListValue).text = model.value
    }
}
