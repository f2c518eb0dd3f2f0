/*
 * Per-network statistics: the strongest strength seen and a timestamped strength history, keyed by
 * network ID, with a Manager interface built on the shared statistics manager.
 */
package com.alvavia.usurvey.model.wifi.survey.stats

import com.alvavia.usurvey.datamodel.TimelineItem
import com.alvavia.usurvey.utility.signal.SignalStatisticsManager
import com.alvavia.usurvey.wifi.WifiNetworkID
import com.alvavia.usurvey.wifi.WifiSignalStrength

data class WifiNetworkSignalStatistics(
        val id: WifiNetworkID,
        val best: WifiSignalStrength,
        val history: List<TimelineItem<WifiSignalStrength>>
) {

    interface Manager : SignalStatisticsManager<WifiNetworkID, WifiNetworkSignalStatistics>
}
