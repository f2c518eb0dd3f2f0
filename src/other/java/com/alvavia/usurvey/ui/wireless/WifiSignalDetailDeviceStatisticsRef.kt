/*
 * Subclassing TypeReference captures DeviceStatistics.Manager as a runtime type token for Kodein.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.device.DeviceStatistics

import org.kodein.type.TypeReference

class WifiSignalDetailDeviceStatisticsRef : TypeReference<DeviceStatistics.Manager>()
