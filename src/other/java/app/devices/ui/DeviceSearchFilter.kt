package app.devices.ui

import filtering.ItemFilter
import model.DeviceModel

// Matches the name, the MAC, the device's MAC or the vendor name, ignoring case.
internal class DeviceSearchFilter : ItemFilter<DeviceModel>({ item, filter ->
    item.name?.contains(other = filter, ignoreCase = true) == true ||
            item.mac?.format(":")?.contains(other = filter, ignoreCase = true) == true ||
            item.device?.mac?.format(":")?.contains(other = filter, ignoreCase = true) == true ||
            item.vendor?.name?.contains(other = filter, ignoreCase = true) == true
})
