/*
 * Maps one discovery result to a device type, or null when it cannot be classified.
 */
package com.alvavia.usurvey.model.discovery.result.type

import com.alvavia.usurvey.model.device.DeviceType
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult

interface DeviceTypeMapper {

    fun getDeviceType(result: DiscoveryResult): DeviceType?
}
