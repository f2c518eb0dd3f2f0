/*
 * Captures NetworkInfoViewOperator as a runtime type so Kodein can look it up.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.ui.view.network.NetworkInfoViewOperator
import org.kodein.type.TypeReference

class NetworkInfoViewOperatorTypeRef: TypeReference<NetworkInfoViewOperator>()
