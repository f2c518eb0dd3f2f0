/*
 * Subclassing TypeReference captures the nested NetworkTopology.Operator type as a Kodein type
 * token.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.network.topology.NetworkTopology
import org.kodein.type.TypeReference

class NetworkTopologyOperatorTypeReference : TypeReference<NetworkTopology.Operator>()
