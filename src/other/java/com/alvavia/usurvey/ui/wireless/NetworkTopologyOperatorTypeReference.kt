/*
 * Captures the nested NetworkTopology.Operator type as a Kodein TypeReference through subclassing.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.network.topology.NetworkTopology
import org.kodein.type.TypeReference

internal class NetworkTopologyOperatorTypeReference : TypeReference<NetworkTopology.Operator>()
