/*
 * Pulls the IPv4 address out of an optional device. The result holds null when either the device
 * or its IPv4 address is missing.
 */
package app.device.detail

import devicemodel.DeviceModel
import inet.ipaddr.ipv4.IPv4Address
import optional.OptionalValue
import rxfunctions.Function

internal object IpAddressExtractor : Function<OptionalValue<DeviceModel?>, OptionalValue<IPv4Address?>> {
    override fun apply(device: OptionalValue<DeviceModel?>): OptionalValue<IPv4Address?> {
        return OptionalValue(device.component1()?.ipv4Address)
    }
}
