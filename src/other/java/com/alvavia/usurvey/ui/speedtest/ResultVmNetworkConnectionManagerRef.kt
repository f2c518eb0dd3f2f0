/*
 * Captures the NetworkConnectionManager type at runtime through a subclassed Kodein TypeReference
 * subclass.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager

import org.kodein.type.TypeReference

class ResultVmNetworkConnectionManagerRef : TypeReference<NetworkConnectionManager>()
