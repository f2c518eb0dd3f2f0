/*
 * Captures App2AppSpeedtestServer, the provider's fourth constructor argument, as a Kodein type
 * token.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServer

import org.kodein.type.TypeReference

class App2AppSpeedtestProgressVmArg4 : TypeReference<App2AppSpeedtestServer>() {

}
