/*
 * Subclassing TypeReference captures the nested WifiSignalStatistics.Manager as a runtime type
 * token for Kodein.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.wifi.survey.stats.WifiSignalStatistics

import org.kodein.type.TypeReference

class WifiSignalDetailSignalStatisticsRef : TypeReference<WifiSignalStatistics.Manager>()
