/*
 * Holds two composable lambdas as properties of an object, so each lambda is created once.
 * lambda-1 stacks a ChannelOverview between two 16 dp spacers and then an empty 164 dp Box.
 * lambda-2 renders WifiChannelDetailUi with a WifiChannelDetailPreviewVM.
 */
package com.ui.wifiman.ui.wifi.channel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import channelviews.ChannelOverview

object ComposableSingletonsWifiChannelDetailUi {

        val `lambda-1`: @Composable () -> Unit = {
            Column {
                Spacer(Modifier.height(16.dp))
                ChannelOverview(Modifier.fillMaxWidth())
                Spacer(Modifier.height(16.dp))
                // The Box has no content, so it only reserves 164 dp of height below the overview.
                Box(Modifier.height(164.dp))
            }
        }

        /**
         * A new view model is built each time this lambda runs, because nothing remembers it.
         */
        val `lambda-2`: @Composable () -> Unit = {
            WifiChannelDetailUi(WifiChannelDetailPreviewVM())
        }
}
