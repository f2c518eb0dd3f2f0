/*
 * Subclassing TypeReference captures NetworkInfoViewOperator as a runtime Kodein type token for
 * lookups.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.ui.view.network.NetworkInfoViewOperator
import org.kodein.type.TypeReference

class NetworkInfoViewOperatorTypeReference : TypeReference<NetworkInfoViewOperator>()
