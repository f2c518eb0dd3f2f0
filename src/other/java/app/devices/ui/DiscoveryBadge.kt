/*
 * Defines the discovery badges, whose text and color both come from one when over the subtype.
 * Text comes from string resources, and color is read from the app theme.
 */
package app.devices.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import label.Badgeable
import display.Label
import theme.AppTheme

internal sealed class DiscoveryBadge : Badgeable {

    data class Connected(val abbrev: Boolean) : DiscoveryBadge()

    data class LE(val abbrev: Boolean) : DiscoveryBadge()

    /**
     * Connected always uses its short label whatever abbrev says; only LE switches between its
     * short and full text.
     */
    override fun text(): Label {
        return when (this) {
            is Connected -> Label.ResourceLabel(R.string.discovery_device_connected_short)
            is LE -> if (abbrev) {
                Label.ResourceLabel(R.string.discovery_device_le_short)
            } else {
                Label.ResourceLabel(R.string.discovery_device_le)
            }
        }
    }

    /**
     * It reads AppTheme, so it can only be called during composition.
     */
    @Composable
    override fun color(): Color {
        return when (this) {
            is Connected -> AppTheme.colors.palette.blue.regular
            is LE -> AppTheme.colors.palette.black.subtle
        }
    }
}
