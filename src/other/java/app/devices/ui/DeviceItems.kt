/*
 * Turns a network device, with its optional identified model and statistics, into a list item, and
 * uses the connection status to choose which address fields are filled.
 */
package app.devices.ui

import com.alvavia.usurvey.product.ProductImage
import component.DeviceItem
import detail.DeviceImage
import display.Label
import formatting.toLabel
import model.DeviceModel
import network.NetworkDevice
import network.Statistics

internal fun NetworkDevice.toDeviceItem(
    identifiedDevice: DeviceModel.Identified?,
    statistics: Statistics?,
    showImage: Boolean
): DeviceItem {
    // The id is the MAC joined with colons, and the mac label is its lowercase form. A missing
    // name shows a generic unknown label with hasName false, and badges exclude Connected, so at
    // most an abbreviated LE badge appears.
    return DeviceItem(
        id = mac.format(":"),
        image = if (showImage && identifiedDevice != null) {
            DeviceImage(identifiedDevice, ProductImage.Size.SMALL)
        } else null,
        name = identifiedDevice?.name?.let { Label.TextLabel(it) } ?: Label.ResourceLabel(R.string.generic_unknown),
        hasName = identifiedDevice?.name != null,
        badges = bleAndConnectedBadges(abbrev = true, showConnected = false),
        connected = isConnected,
        mac = Label.TextLabel(mac.format(":").lowercase()),
        ssid = Label.TextLabel(""),
        address = (if (isConnected) {
            // Connected devices show an empty address and a null gateway.
            Label.TextLabel("")
        } else {
            // Unconnected devices show their IP, and their gateway falls back to that IP when
            // statistics yields no address.
            ipAddress.toLabel(true)
        }),
        ipAddress = ipAddress,
        gatewayIpAddress = if (isConnected) null else statistics?.address() ?: ipAddress,
    )
}
