/*
 * Subclassing TypeReference captures WifiConnection.Manager as a runtime type token for Kodein.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.wifi.connection.WifiConnection

import org.kodein.type.TypeReference

class WifiConnectionManagerRef : TypeReference<WifiConnection.Manager>()
