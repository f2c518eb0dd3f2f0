/*
 * Builds a device's summary card. The title is the device name, or a hyphen label when there is no
 * name, and only a real name is shown in a monospace font. The card also gets an icon at normal
 * size, the description as its subtitle and a list of badges.
 */
package app.device.detail

import app.agents.ui.bleAndConnectedBadges
import app.devices.ui.badges
import app.devices.ui.stateBadges
import com.alvavia.usurvey.product.ProductImage
import detailitems.DeviceDetailItem
import devicemodel.DeviceModel
import presentation.Label
import rxfunctions.Function

internal object DeviceSummaryCardBuilder : Function<DeviceModel, DeviceDetailItem.SummaryCard> {
    override fun apply(device: DeviceModel): DeviceDetailItem.SummaryCard {
        return DeviceDetailItem.SummaryCard(
            title = device.name?.let(Label::Text)
                ?: Label.Resource(R.string.generic_hyphen_label),
            useMonospaceFont = device.name != null,
            icon = device.deviceIcon(ProductImage.Size.NORMAL),
            subtitle = device.description?.let(Label::Text),
            badges = mutableListOf<Any>().apply {
                // Badges are added in a fixed order: agent BLE and connection badges, then network
                // client badges, then state badges. A source that is absent or returns null adds
                // nothing, so the list may be empty.
                device.agentInfo?.let { agentItem ->
                    agentItem.bleAndConnectedBadges(false)?.let { addAll(it) }
                }
                device.networkClient?.badges(false)?.let { addAll(it) }
                device.networkClient?.stateBadges(false)?.let { addAll(it) }
            }
        )
    }
}
