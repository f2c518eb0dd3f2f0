/*
 * Builds the Kodein module that wires the wifi model layer: connection manager, signal scanner,
 * survey manager and two signal statistics managers. The survey manager is built from the scanner
 * and the connection manager, and both statistics managers are built from the survey manager, so
 * resolving a statistics manager builds the whole chain. Android OS, WifiManager, permissions and
 * vendor bindings must come from other modules in the same container.
 */
package com.alvavia.usurvey.model.wifi

import com.alvavia.usurvey.Globals
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.model.wifi.connection.WifiConnectionManagerImpl
import com.alvavia.usurvey.model.wifi.scan.WifiSignalScanner
import com.alvavia.usurvey.model.wifi.scan.WifiSignalScannerImpl
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyManager
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyManagerImpl
import com.alvavia.usurvey.model.wifi.survey.stats.WifiNetworkSignalStatistics
import com.alvavia.usurvey.model.wifi.survey.stats.WifiNetworkSignalStatisticsManagerImpl
import com.alvavia.usurvey.model.wifi.survey.stats.WifiSignalStatistics
import com.alvavia.usurvey.model.wifi.survey.stats.WifiSignalStatisticsManagerImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.di.weakReference

val modelWifiModule = DI.Module("model.wifi") {
    // A weak-reference singleton is reused only while something else still holds it; once
    // unreachable it can be collected and rebuilt on the next lookup.
    bind<WifiConnection.Manager>() with singleton(ref = weakReference) {
        WifiConnectionManagerImpl(
                androidOS = instance(),
                wifiManager = instance(),
                permissionsManager = instance()
        )
    }
    bind<WifiSignalScanner>() with singleton(ref = weakReference) {
        WifiSignalScannerImpl(
                wifiManager = instance(),
                androidOS = instance(),
                permissionsManager = instance(),
                scanStateManager = instance(
                        arg = Globals.SharedPreferences.File.WIFI_SCANNER
                )
        )
    }
    bind<WifiSurveyManager>() with singleton(ref = weakReference) {
        WifiSurveyManagerImpl(
                wifiScanner = instance(),
                wifiConnectionManager = instance(),
                vendorManager = instance()
        )
    }
    // A plain singleton is kept for the container's lifetime, unlike the weakly held bindings
    // above.
    bind<WifiSignalStatistics.Manager>() with singleton {
        WifiSignalStatisticsManagerImpl(
                surveyManager = instance()
        )
    }
    bind<WifiNetworkSignalStatistics.Manager>() with singleton {
        WifiNetworkSignalStatisticsManagerImpl(
                surveyManager = instance()
        )
    }
}
