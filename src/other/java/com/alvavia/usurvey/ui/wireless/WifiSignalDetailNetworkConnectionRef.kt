/*
 * Subclassing TypeReference captures NetworkConnectionManager as a runtime type token for Kodein
 * lookups.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager

import org.kodein.type.TypeReference

class WifiSignalDetailNetworkConnectionRef : TypeReference<NetworkConnectionManager>()
