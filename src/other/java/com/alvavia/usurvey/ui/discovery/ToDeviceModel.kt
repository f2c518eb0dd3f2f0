/*
 * Maps a Device to its ConnectionIcon through DeviceIconMapper, always passing true as the second
 * argument.
 */
package com.alvavia.usurvey.ui.discovery

import com.alvavia.usurvey.model.device.entity.Device
import com.alvavia.usurvey.presentation.text.ConnectionIcon
import i.a.j0.l_2

object ToDeviceModel : l_2<Device, ConnectionIcon> {

    override fun e(it: Device): ConnectionIcon {
        return DeviceIconMapper.connectionIcon(it, true)
    }
}
