/*
 * Captures AndroidDeviceInfo, the provider's eighth constructor argument, as a Kodein type token.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo

import org.kodein.type.TypeReference

class App2AppSpeedtestProgressVmArg8 : TypeReference<AndroidDeviceInfo>() {

}
