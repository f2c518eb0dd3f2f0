/*
 * Captures WifiConnection.Manager as a runtime type for Kodein lookups.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import org.kodein.type.TypeReference

class WifiConnectionManagerTypeRef: TypeReference<WifiConnection.Manager>()
