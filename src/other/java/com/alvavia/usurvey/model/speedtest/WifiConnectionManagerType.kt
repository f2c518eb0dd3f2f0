/*
 * Kodein type token that carries the generic IWifiConnectionManager type for lookups.
 */
package com.alvavia.usurvey.model.speedtest

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.model.wifi.connection.IWifiConnectionManager

class WifiConnectionManagerType : TypeReference<IWifiConnectionManager>()
