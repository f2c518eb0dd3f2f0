/*
 * Subclassing TypeReference captures the nested DeviceStatistics.Manager type as a Kodein token.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.device.DeviceStatistics
import org.kodein.type.TypeReference

class DeviceStatisticsManagerTypeReference : TypeReference<DeviceStatistics.Manager>()
