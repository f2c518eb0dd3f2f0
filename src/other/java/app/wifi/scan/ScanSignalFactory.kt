/*
 * Specializes WifiSignalFactory to build signals from RawScanSignal input.
 */
package app.wifi.scan

import com.ui.wifiman.model.wifi.scan.WifiSignalFactory
import com.ui.wmw.wifi.RawScanSignal

interface ScanSignalFactory : WifiSignalFactory<RawScanSignal>
