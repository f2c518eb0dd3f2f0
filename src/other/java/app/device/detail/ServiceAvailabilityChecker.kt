/*
 * Decides whether a device gets the agent card. The card is present only when the device has agent
 * info with either service info or a service status; otherwise the optional holds null.
 */
package app.device.detail

import detailitems.DeviceDetailItem
import devicemodel.DeviceModel
import optional.OptionalValue
import rxfunctions.Function

internal object ServiceAvailabilityChecker : Function<DeviceModel, OptionalValue<DeviceDetailItem.AgentCard?>> {
    override fun apply(device: DeviceModel): OptionalValue<DeviceDetailItem.AgentCard?> {
        val agentInfo = device.agentInfo
        val value = if (agentInfo != null && (agentInfo.serviceInfo != null || agentInfo.serviceStatus != null)) {
            DeviceDetailItem.AgentCard
        } else {
            null
        }
        return OptionalValue(value)
    }
}
