/*
 * Builds a device's manager app card from the manager app of its product match. The card carries
 * the app name as plain text, a dynamic label rendered by ManagerAppTextProvider, the package name
 * and the app icon.
 */
package app.device.detail

import appicons.icon
import detailitems.DeviceDetailItem
import devicemodel.DeviceModel
import optional.OptionalValue
import presentation.Avatar
import presentation.Label
import productapps.managerApp
import rxfunctions.Function

internal object ManagerAppCardBuilder : Function<DeviceModel, OptionalValue<DeviceDetailItem.ManagerAppCard?>> {
    override fun apply(device: DeviceModel): OptionalValue<DeviceDetailItem.ManagerAppCard?> {
        val managerApp = device.productMatch
            ?.managerApp()
            ?.let { app ->
                DeviceDetailItem.ManagerAppCard(
                    text = Label.Dynamic(
                        unlabeledText = app.name,
                        labeledTextProvider = ManagerAppTextProvider(app)
                    ),
                    appPackage = app.packageName,
                    icon = Avatar.Image(app.icon())
                )
            }
        // The optional holds null when the device has no product match or the match has no manager
        // app.
        return OptionalValue(managerApp)
    }
}
