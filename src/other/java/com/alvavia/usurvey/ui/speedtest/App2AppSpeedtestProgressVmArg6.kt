/*
 * Captures the nested NetworkTopology.Operator type, the provider's sixth argument, as a type
 * token.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.network.topology.NetworkTopology

import org.kodein.type.TypeReference

class App2AppSpeedtestProgressVmArg6 : TypeReference<NetworkTopology.Operator>() {

}
