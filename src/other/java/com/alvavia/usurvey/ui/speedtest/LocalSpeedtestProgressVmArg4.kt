/*
 * Subclassing TypeReference keeps the App2AppSpeedtestServer type available to Kodein at runtime
 * lookups.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServer

import org.kodein.type.TypeReference

class LocalSpeedtestProgressVmArg4 : TypeReference<App2AppSpeedtestServer>() {

}
