/*
 * Builds badge models for Wi-Fi band, IEEE mode and link state, using the text extensions defined
 * beside it.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi

import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.view.badge.SimpleBadge
import com.alvavia.usurvey.wifi.IeeeMode
import com.alvavia.usurvey.wifi.WifiBand

object WifiBadgeCreators {


    /**
     * Uses the short band label inside an outlined badge.
     */
    fun band(band: WifiBand): SimpleBadge.Model.Outlined {
        return SimpleBadge.Model.Outlined(
            text = band.textShort
        )
    }

    /**
     * Shows the generation label rather than the 802.11 name, in a rectangular badge.
     */
    fun wifiType(ieeeMode: IeeeMode): SimpleBadge.Model.Rectangle {
        return SimpleBadge.Model.Rectangle(
            text = ieeeMode.wifiType
        )
    }

    /**
     * Text and background both take the accent color.
     */
    fun linked(): SimpleBadge.Model.Outlined {
        return SimpleBadge.Model.Outlined(
            text = Text.Resource(R.string.wifi_network_linked),
            textColor = AppTheme.Color.ACCENT.asCommon(),
            backgroundColor = AppTheme.Color.ACCENT.asCommon()
        )
    }

}
