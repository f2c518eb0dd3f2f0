/*
 * Combines a device with optional network info to build a network card shown without a header. The
 * card's item comes from converting the device's network client into a device item.
 */
package app.device.detail

import app.devices.ui.toDeviceItem
import detailitems.DeviceDetailItem
import devicemodel.DeviceModel
import network.NetworkInfo
import optional.OptionalValue
import rxfunctions.BiFunction

internal object NetworkDetailBuilder :
    BiFunction<DeviceModel, OptionalValue<NetworkInfo?>, OptionalValue<DeviceDetailItem.NetworkCard?>> {
    override fun apply(
        device: DeviceModel,
        networkInfo: OptionalValue<NetworkInfo?>
    ): OptionalValue<DeviceDetailItem.NetworkCard?> {
        val info = networkInfo.component1()
        // The result is null when the device has no network client or toDeviceItem returns null.
        // The device is passed on only when it is Discovered; otherwise null goes in its place.
        val result = device.networkClient?.let { connectedDevice ->
            connectedDevice.toDeviceItem(device as? DeviceModel.Discovered, info, false)
                ?.let { item ->
                    DeviceDetailItem.NetworkCard(
                        item = item,
                        showHeader = false
                    )
                }
        }
        return OptionalValue(result)
    }
}
