/*
 * Defines the display data for one speedtest server row: an id plus an icon and provider,
 * subtitle, distance and latency texts.
 */
package com.alvavia.usurvey.ui.app.speedtest.internet.server

import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text

class InternetSpeedtestServer {

    data class Model(
            val id: String,
            val icon: Image,
            val provider: Text,
            val subtitle: Text,
            val distanceText: Text,
            val latencyText: Text
    )

}
