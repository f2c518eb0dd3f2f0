/*
 * Captures DiscoveryManager, the provider's fifth constructor argument, as a Kodein type token.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.discovery.DiscoveryManager

import org.kodein.type.TypeReference

class App2AppSpeedtestProgressVmArg5 : TypeReference<DiscoveryManager>() {

}
