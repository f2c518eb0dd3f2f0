/*
 * Captures the INetworkConnectionManager type as a Kodein TypeReference for generic-safe
 * dependency lookups.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.model.network.connection.INetworkConnectionManager

class NetworkConnectionManagerType : TypeReference<INetworkConnectionManager>()
