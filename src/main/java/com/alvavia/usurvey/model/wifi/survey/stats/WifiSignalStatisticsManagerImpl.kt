/*
 * Supplies BaseSignalStatisticsManager with the survey's signals stream, the signal ID as the key,
 * and the rule for folding each update into a signal's running best and history.
 */
package com.alvavia.usurvey.model.wifi.survey.stats

import com.alvavia.usurvey.datamodel.TimelineItem
import com.alvavia.usurvey.model.wifi.survey.WifiSignal
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyManager
import com.alvavia.usurvey.utility.signal.BaseSignalStatisticsManager
import com.alvavia.usurvey.wifi.WifiSignalID
import com.alvavia.usurvey.wifi.WifiSignalStrength
import io.reactivex.Flowable

class WifiSignalStatisticsManagerImpl(surveyManager: WifiSurveyManager)
    : BaseSignalStatisticsManager<WifiSignal, WifiSignalID, WifiSignalStatistics>(),
        WifiSignalStatistics.Manager {

    override val updateStream: Flowable<out Collection<WifiSignal>> = surveyManager.signals

    override val WifiSignal.itemIdentity: WifiSignalID
        get() = id

    /**
     * Returns null only when there is neither a previous record nor a new value for this signal.
     */
    override fun createStatistics(
            timestamp: Long,
            previousStatistics: WifiSignalStatistics?,
            newValue: WifiSignal?
    ): WifiSignalStatistics? {
        return when {
            // A signal seen again keeps the stronger of its old best and the new strength, by
            // WifiSignalStrength's comparison, and appends the new strength at this timestamp.
            previousStatistics != null && newValue != null -> WifiSignalStatistics(
                    id = previousStatistics.id,
                    best = if (previousStatistics.best > newValue.signalStrength) previousStatistics.best else newValue.signalStrength,
                    history = previousStatistics.history.append(newValue.signalStrength, timestamp)
            )
            // A known signal absent from this update keeps its best and records Unavailable at
            // this timestamp.
            previousStatistics != null -> WifiSignalStatistics(
                    id = previousStatistics.id,
                    best = previousStatistics.best,
                    history = previousStatistics.history.append(WifiSignalStrength.Unavailable, timestamp)
            )
            // On first sighting, the history starts with one entry at this timestamp.
            newValue != null -> WifiSignalStatistics(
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
    override fun emptyStatistics(id: WifiSignalID): WifiSignalStatistics {
        return WifiSignalStatistics(id, WifiSignalStrength.Unavailable, emptyList())

    }
}
