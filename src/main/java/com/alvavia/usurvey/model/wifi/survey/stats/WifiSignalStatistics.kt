/*
 * Per-signal statistics: the strongest strength seen and a timestamped strength history, keyed by
 * signal ID, with a Manager interface built on the shared statistics manager.
 */
package com.alvavia.usurvey.model.wifi.survey.stats

import com.alvavia.usurvey.datamodel.TimelineItem
import com.alvavia.usurvey.utility.signal.SignalStatisticsManager
import com.alvavia.usurvey.wifi.WifiSignalID
import com.alvavia.usurvey.wifi.WifiSignalStrength

data class WifiSignalStatistics(
        val id: WifiSignalID,
        val best: WifiSignalStrength,
        val history: List<TimelineItem<WifiSignalStrength>>
) {

    interface Manager : SignalStatisticsManager<WifiSignalID, WifiSignalStatistics>
}
