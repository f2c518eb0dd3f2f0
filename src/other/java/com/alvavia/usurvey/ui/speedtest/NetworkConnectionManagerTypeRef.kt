/*
 * Captures NetworkConnectionManager as a runtime type so Kodein can resolve it.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import org.kodein.type.TypeReference

class NetworkConnectionManagerTypeRef: TypeReference<NetworkConnectionManager>()
