/*
 * Builds badge models for Bluetooth devices: outlined badges for device type, connected and
 * factory states, and a rectangle badge for booting. Each call constructs a fresh model from
 * string resources and theme colours.
 */
package com.alvavia.usurvey.ui.app.wireless.bluetooth

import com.alvavia.usurvey.bluetooth.BluetoothType
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.view.badge.SimpleBadge

object BluetoothDeviceBadgeCreators {

    /**
     * The label comes from the textShort extension, so BLE maps to the short low-energy string.
     */
    fun type(band: BluetoothType): SimpleBadge.Model.Outlined {
        return SimpleBadge.Model.Outlined(text = band.textShort)
    }

    fun connected(): SimpleBadge.Model.Outlined {
        return SimpleBadge.Model.Outlined(
            text = Text.Resource(R.string.bluetooth_device_connected),
            textColor = AppTheme.Color.ACCENT.asCommon(),
            backgroundColor = AppTheme.Color.ACCENT.asCommon()
        )
    }

    /**
     * Styled like connected(); only the label differs.
     */
    fun factory(): SimpleBadge.Model.Outlined {
        return SimpleBadge.Model.Outlined(
            text = Text.Resource(R.string.discovery_result_tag_factory_short),
            textColor = AppTheme.Color.ACCENT.asCommon(),
            backgroundColor = AppTheme.Color.ACCENT.asCommon()
        )
    }

    fun booting(): SimpleBadge.Model.Rectangle {
        return SimpleBadge.Model.Rectangle(Text.Resource(R.string.device_booting))
    }
}
