/*
 * Captures the WifiSignalScanner type at runtime through a subclassed Kodein TypeReference.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.wifi.scan.WifiSignalScanner

import org.kodein.type.TypeReference

class ProgressVmWifiSignalScannerRef : TypeReference<WifiSignalScanner>()
