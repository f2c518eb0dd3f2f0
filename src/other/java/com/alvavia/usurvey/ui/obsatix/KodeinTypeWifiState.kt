/*
 * Kodein type token for binding and looking up WifiStateProvider by type.
 */
package com.alvavia.usurvey.ui.obsatix

import org.kodein.type.TypeReference

import wifi.WifiStateProvider

class KodeinTypeWifiState : TypeReference<WifiStateProvider>()
