/*
 * Subclassing TypeReference captures the nested WifiNetworkSignalStatistics.Manager type as a
 * runtime type token for Kodein.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.wifi.survey.stats.WifiNetworkSignalStatistics

import org.kodein.type.TypeReference

class WifiNetworkDetailSignalStatisticsRef : TypeReference<WifiNetworkSignalStatistics.Manager>()
