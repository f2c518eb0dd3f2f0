package com.alvavia.usurvey.ui.obsatix

import android.content.Context

import androidx.compose.runtime.Composable

import com.alvavia.usurvey.R

import connection.ConnectionInfo

/** Text for the channel an access point roams on, filled from the roaming state. */
fun roamingChannelInfoText(
    info: ConnectionInfo.State
): @Composable (Context) -> CharSequence = {
    it.getString(R.string.signal_mapper_access_point_roaming_channel_info).format(
        ((info as ConnectionInfo.State.Connected.Roaming).roamingInfo().channel()),
        info.roamingInfo().band()
    )
}
