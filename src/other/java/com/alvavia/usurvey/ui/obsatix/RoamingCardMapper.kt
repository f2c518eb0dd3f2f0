/*
 * Builds the "current" roaming row from an optional access point lookup, the Wi-Fi connection
 * state and the connection events. A Connected state yields a row with the device image and name,
 * signal text and channel info, each falling back step by step when data is missing. Unavailable
 * and Disconnected yield a disconnected row with no signal fields. Both rows share the id
 * "current" and set hasHistory when the event list is non-empty.
 */
package com.alvavia.usurvey.ui.obsatix

import aplookup.ApLookup
import com.alvavia.usurvey.R
import connectionevents.ConnectionEvent
import deviceimage.toImage
import devicemodel.ImageSpec
import formatting.toSignalText
import icons.AppIcons
import icons.accessPointImage
import icons.disconnectedImage
import mapperitems.RoamingItem
import optional.OptionalValue
import pu.g_2
import uires.TextRes
import wificonnection.WifiConnectionState

internal object RoamingCardMapper : g_2<OptionalValue<ApLookup.Result>, WifiConnectionState, List<ConnectionEvent>, RoamingItem> {

    override fun a(
        apLookup: OptionalValue<ApLookup.Result>,
        connectionState: WifiConnectionState,
        connectionEvents: List<ConnectionEvent>
    ): RoamingItem {
        // The first component of the optional is the lookup result; it may be null, since every
        // use below is null-safe.
        val (apModel) = apLookup

        // The name falls back from the device name to the BSSID formatted with colons, then to a
        // fixed fallback string.
        return when (connectionState) {
            is WifiConnectionState.Available.Connected -> RoamingItem(
                id = "current",
                accessPointImageSrc = apModel?.device?.let { it.toImage(ImageSpec.Size.NORMAL, AppIcons.accessPointImage()) }
                    ?: AppIcons.accessPointImage(),
                accessPointBadgeResource = null,
                accessPointNameResource =
                apModel?.device?.name?.let { TextRes.Plain(it) }
                    ?: connectionState.bssid?.let { TextRes.Plain(it.format(":")) }
                    ?: TextRes.Res(R.string.signal_mapper_access_point_roaming_name_fallback),
                accessPointNameSecondaryResource = TextRes.Res(R.string.signal_mapper_access_point_roaming_currently_connected),
                signalRssiResource = connectionState.signal?.toSignalText(highlight = true),
                signalChannelResource = if (connectionState.channel != null && connectionState.band != null) {
                    // Channel and band are both checked non-null just above; they fill the channel
                    // info string's two format arguments in that order.
                    TextRes.Formatted("") { context ->
                        context.getString(R.string.signal_mapper_access_point_roaming_channel_info).format(connectionState.channel, connectionState.band)
                    }
                } else null,
                hasHistory = connectionEvents.isNotEmpty()
            )
            is WifiConnectionState.Unavailable, is WifiConnectionState.Available.Disconnected -> RoamingItem(
                id = "current",
                accessPointImageSrc = AppIcons.disconnectedImage(),
                accessPointBadgeResource = null,
                accessPointNameResource = TextRes.Res(R.string.connection_state_disconnected),
                accessPointNameSecondaryResource = null,
                signalRssiResource = null,
                signalChannelResource = null,
                hasHistory = connectionEvents.isNotEmpty()
            )
        }
    }
}
