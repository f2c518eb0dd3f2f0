/*
 * Maps a device to the text of its IPv4 address, or else its IP address. The optional holds null
 * when neither exists.
 */
package app.device.detail

import devicemodel.DeviceModel
import optional.OptionalValue
import rxfunctions.Function

internal object DeviceNameMapper : Function<DeviceModel, OptionalValue<String?>> {
    override fun apply(device: DeviceModel): OptionalValue<String?> {
        return OptionalValue((device.ipv4Address ?: device.ipAddress)?.toString())
    }
}
