/*
 * Subclasses Kodein TypeReference so DeviceStatistics.Manager's generic type survives erasure for
 * lookups.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.device.DeviceStatistics
import org.kodein.type.TypeReference

class DeviceStatisticsManagerTypeReference : TypeReference<DeviceStatistics.Manager>()
