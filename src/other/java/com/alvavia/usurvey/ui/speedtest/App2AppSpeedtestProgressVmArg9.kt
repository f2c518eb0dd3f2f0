/*
 * Captures WifiSignalScanner, the provider's ninth constructor argument, as a Kodein type token.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.wifi.scan.WifiSignalScanner

import org.kodein.type.TypeReference

class App2AppSpeedtestProgressVmArg9 : TypeReference<WifiSignalScanner>() {

}
