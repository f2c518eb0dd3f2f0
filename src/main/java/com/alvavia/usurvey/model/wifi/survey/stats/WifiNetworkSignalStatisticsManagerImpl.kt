/*
 * Supplies BaseSignalStatisticsManager with the survey's networks stream, the network ID as the
 * key, and the rule for turning previous statistics plus one update into new statistics.
 */
package com.alvavia.usurvey.model.wifi.survey.stats

import com.alvavia.usurvey.datamodel.TimelineItem
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyManager
import com.alvavia.usurvey.utility.signal.BaseSignalStatisticsManager
import com.alvavia.usurvey.wifi.WifiNetworkID
import com.alvavia.usurvey.wifi.WifiSignalStrength
import io.reactivex.Flowable

class WifiNetworkSignalStatisticsManagerImpl(surveyManager: WifiSurveyManager)
    : BaseSignalStatisticsManager<WifiNetwork, WifiNetworkID, WifiNetworkSignalStatistics>(),
        WifiNetworkSignalStatistics.Manager {

    override val updateStream: Flowable<out Collection<WifiNetwork>> = surveyManager.networks

    override val WifiNetwork.itemIdentity: WifiNetworkID
        get() = id

    /**
     * Returns null only when there is neither a previous record nor a new value.
     */
    override fun createStatistics(
            timestamp: Long,
            previousStatistics: WifiNetworkSignalStatistics?,
            newValue: WifiNetwork?
    ): WifiNetworkSignalStatistics? {
        return when {
            // A network seen again keeps its ID. It keeps the stronger of the old best and the new
            // strength, by WifiSignalStrength's comparison, and appends the new strength at this
            // timestamp.
            previousStatistics != null && newValue != null -> WifiNetworkSignalStatistics(
                    id = previousStatistics.id,
                    best = if (previousStatistics.best > newValue.signalStrength) previousStatistics.best else newValue.signalStrength,
                    history = previousStatistics.history.append(newValue.signalStrength, timestamp)
            )
            // A known network missing from this update keeps its best, and its history gets an
            // Unavailable entry, so the gap shows on the timeline.
            previousStatistics != null -> WifiNetworkSignalStatistics(
                    id = previousStatistics.id,
                    best = previousStatistics.best,
                    history = previousStatistics.history.append(WifiSignalStrength.Unavailable, timestamp)
            )
            // On first sighting, the best is the current strength and the history starts with that
            // single entry.
            newValue != null -> WifiNetworkSignalStatistics(
                    id = newValue.id,
                    best = newValue.signalStrength,
                    history = listOf(TimelineItem(timestamp, newValue.signalStrength))
            )
            else -> null
        }
    }

    /**
     * Used when no statistics exist for an ID: Unavailable as best and an empty history.
     */
    override fun emptyStatistics(id: WifiNetworkID): WifiNetworkSignalStatistics {
        return WifiNetworkSignalStatistics(id, WifiSignalStrength.Unavailable, emptyList())
    }
}
