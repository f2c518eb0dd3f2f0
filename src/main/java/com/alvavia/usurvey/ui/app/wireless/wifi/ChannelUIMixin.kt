/*
 * Formats a Wi-Fi channel number for display, adding its segment width when known.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi

import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.wifi.WifiChannelWidth

interface ChannelUIMixin {

    fun formattedChannelText(channel: Int, channelWidth: WifiChannelWidth?): Text {
        // A null width gives just "36"; channel 36 with segment width 80 gives "36 (80 MHz)".
        val str = channelWidth?.let { "$channel (${it.segmentWidth} MHz)" } ?: "$channel"
        return Text.String(str)
    }

}
