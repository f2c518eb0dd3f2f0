/*
 * Defines tag content for the booting and factory device states, each with abbreviated or full
 * text.
 */
package app.devices.ui

import label.TagContent
import display.Label

internal sealed class StateBadge : TagContent {

    data class Booting(val abbrev: Boolean) : StateBadge()

    data class Factory(val abbrev: Boolean) : StateBadge()

    /**
     * The abbrev flag picks the abbreviated string resource, and otherwise the full one.
     */
    override fun text(): Label {
        return when (this) {
            is Booting -> Label.ResourceLabel(if (abbrev) R.string.device_booting_abbrev else R.string.device_booting)
            is Factory -> Label.ResourceLabel(if (abbrev) R.string.device_factory_abbrev else R.string.device_factory)
        }
    }
}
