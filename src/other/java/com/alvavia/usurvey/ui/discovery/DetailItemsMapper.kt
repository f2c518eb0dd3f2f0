/*
 * Turns a Device into a list of DeviceInfo rows, one row for each entry that
 * DeviceDetailItems.items returns, each labelled by DeviceDetailItems.label.
 */
package com.alvavia.usurvey.ui.discovery

import com.alvavia.usurvey.model.device.entity.Device
import com.alvavia.usurvey.presentation.list.item.DeviceInfo
import i.a.j0.l_2

object DetailItemsMapper : l_2<Device, List<DeviceInfo>> {

    override fun e(it: Device): List<DeviceInfo> {
        return DeviceDetailItems.items(it)
                .map { DeviceInfo.Row(label = DeviceDetailItems.label(it)) }
    }
}
