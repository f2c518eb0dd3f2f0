package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager

import org.kodein.type.TypeReference

/**
 * Simple class to help kodein with typing
 */
class NetworkConnectionManagerRef15 : TypeReference<NetworkConnectionManager>()
