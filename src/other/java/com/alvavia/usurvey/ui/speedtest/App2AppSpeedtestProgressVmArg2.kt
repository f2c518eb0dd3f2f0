/*
 * Captures AppUIStateManager, the provider's second constructor argument, as a Kodein type token.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.ui.state.AppUIStateManager

import org.kodein.type.TypeReference

class App2AppSpeedtestProgressVmArg2 : TypeReference<AppUIStateManager>() {

}
