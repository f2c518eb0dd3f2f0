/*
 * Captures DeviceStatistics.Manager, the provider's seventh constructor argument, as a Kodein type
 * token.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.device.DeviceStatistics

import org.kodein.type.TypeReference

class App2AppSpeedtestProgressVmArg7 : TypeReference<DeviceStatistics.Manager>() {

}
