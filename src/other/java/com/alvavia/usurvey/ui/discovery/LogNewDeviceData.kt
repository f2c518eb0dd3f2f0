/*
 * Consumer that, for each Device, passes the fixed text "New Device data" through
 * ErrorMessages.message to r.a.a.h; the device itself is not read.
 */
package com.alvavia.usurvey.ui.discovery

import com.alvavia.usurvey.log.message.ErrorMessages
import com.alvavia.usurvey.model.device.entity.Device
import i.a.j0.f_2

object LogNewDeviceData : f_2<Device> {

    override fun i(device: Device) {
        r.a.a.h(ErrorMessages.message("New Device data"))
    }
}
