/*
 * Subclassing TypeReference keeps the DiscoveryManager type available to Kodein at runtime.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.discovery.DiscoveryManager

import org.kodein.type.TypeReference

class LocalSpeedtestProgressVmArg5 : TypeReference<DiscoveryManager>() {

}
