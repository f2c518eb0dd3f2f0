/*
 * Subclassing TypeReference keeps the nested NetworkTopology.Operator type available to Kodein.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.network.topology.NetworkTopology

import org.kodein.type.TypeReference

class LocalSpeedtestProgressVmArg6 : TypeReference<NetworkTopology.Operator>() {

}
