/*
 * Subclassing TypeReference captures WifiSignalScanner as a runtime Kodein type token.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.wifi.scan.WifiSignalScanner
import org.kodein.type.TypeReference

class WifiSignalScannerTypeReference : TypeReference<WifiSignalScanner>()
