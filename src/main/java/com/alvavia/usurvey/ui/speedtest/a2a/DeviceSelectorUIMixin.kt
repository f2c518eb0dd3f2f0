/*
 * Converts a discovery result into a device selector item, turning its id, large icon, name,
 * address and Wi-Fi experience into display texts.
 */
package com.alvavia.usurvey.ui.speedtest.a2a

import android.content.Context
import android.text.SpannableStringBuilder

import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.ui.app.wireless.wifi.valueSpannableBuilder
import com.alvavia.usurvey.ui.discovery.icon
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.device.selector.DeviceSelector
import com.alvavia.usurvey.wifi.WifiExperience

internal interface DeviceSelectorUIMixin {

    /**
     * As a member extension of this interface, it can only be called where an implementing
     * instance is in scope.
     */
    fun DiscoveryResult.asDeviceSelectorItem(): DeviceSelector.Item {
        return DeviceSelector.Item(
            id = id.toString(),
            icon = this.icon(useLargeImageSize = true),
            name = displayName?.let { Text.String(it) } ?: Text.Hidden,
            address = Text.String(model?.let { "$it | $ipAddressString" } ?: ipAddressString),
            wifiExperience = wifiExperience
                ?.let { weValue ->
                    Text.Factory(weValue.toString()) { ctx: Context ->
                        SpannableStringBuilder()
                            .append(ctx.getString(R.string.wifi_experience))
                            .append(" ")
                            .append(weValue.valueSpannableBuilder.invoke(ctx))
                    }
                }
                ?: Text.Hidden
        )
    }
}
