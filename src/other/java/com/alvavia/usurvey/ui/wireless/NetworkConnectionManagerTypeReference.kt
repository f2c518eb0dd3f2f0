/*
 * Captures the NetworkConnectionManager type as a Kodein TypeReference by subclassing it.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import org.kodein.type.TypeReference

internal class NetworkConnectionManagerTypeReference : TypeReference<NetworkConnectionManager>()
