/*
 * Extracts the Device from a Resource. checkNotNull throws IllegalStateException when data is
 * null, so HasDataFilter has to run first.
 */
package com.alvavia.usurvey.ui.discovery

import com.alvavia.usurvey.common.Resource
import com.alvavia.usurvey.model.device.entity.Device
import i.a.j0.l_2

object UnwrapDeviceData : l_2<Resource<Device>, Device> {

    override fun e(it: Resource<Device>): Device {
        return checkNotNull(it.data)
    }
}
