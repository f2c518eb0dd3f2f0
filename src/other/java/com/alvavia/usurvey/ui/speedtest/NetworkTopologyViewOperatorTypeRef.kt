/*
 * Captures NetworkTopologyViewOperator as a runtime type so Kodein can resolve it.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.ui.view.network.NetworkTopologyViewOperator
import org.kodein.type.TypeReference

class NetworkTopologyViewOperatorTypeRef: TypeReference<NetworkTopologyViewOperator>()
