/*
 * Kodein type token for binding and looking up WifiStatusProvider by type.
 */
package com.alvavia.usurvey.ui.obsatix

import org.kodein.type.TypeReference

import wifistatus.WifiStatusProvider

class KodeinTypeWifiStatus : TypeReference<WifiStatusProvider>()
