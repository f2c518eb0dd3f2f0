/*
 * Maps a device to an optional holding its network client's MAC address. The optional holds null
 * when the device has no network client.
 */
package app.device.detail

import devicemodel.DeviceModel
import macaddress.MacAddress
import optional.OptionalValue
import rxfunctions.Function

internal object DeviceHardwareIdMapper : Function<DeviceModel, OptionalValue<MacAddress?>> {
    override fun apply(it: DeviceModel): OptionalValue<MacAddress?> {
        return OptionalValue(it.networkClient?.macAddress)
    }
}
