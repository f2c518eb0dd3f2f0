/*
 * Subclassing TypeReference keeps the nested DeviceStatistics.Manager type available to Kodein.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.device.DeviceStatistics

import org.kodein.type.TypeReference

class LocalSpeedtestProgressVmArg7 : TypeReference<DeviceStatistics.Manager>() {

}
