/*
 * Kodein type token that carries the generic INetworkConnectionManager type, so bindings can be
 * resolved by full type.
 */
package com.alvavia.usurvey.model.speedtest

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.model.network.connection.INetworkConnectionManager

class NetworkConnectionManagerType : TypeReference<INetworkConnectionManager>()
