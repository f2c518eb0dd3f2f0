/*
 * Captures App2AppSpeedtest, the provider's first constructor argument, as a Kodein type token.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.speedtest.a2a.App2AppSpeedtest

import org.kodein.type.TypeReference

class App2AppSpeedtestProgressVmArg1 : TypeReference<App2AppSpeedtest>() {

}
