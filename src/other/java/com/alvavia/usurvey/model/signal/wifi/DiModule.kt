/*
 * Sets up a Kodein module named "model.wifi" that binds the wifi scanner, the survey manager and
 * three caches to their implementations, each as a singleton. Only the scanner takes injected
 * dependencies, and it draws them from whatever container imports this module.
 */
package com.alvavia.usurvey.model.signal.wifi

import com.alvavia.usurvey.model.signal.wifi.scanner.WifiScanner
import com.alvavia.usurvey.model.signal.wifi.scanner.WifiScannerImpl
import com.alvavia.usurvey.model.signal.wifi.survey.WifiSurveyManager
import com.alvavia.usurvey.model.signal.wifi.survey.WifiSurveyManagerImpl
import com.alvavia.usurvey.model.signal.wifi.survey.cache.result.WifiSurveyResultCache
import com.alvavia.usurvey.model.signal.wifi.survey.cache.result.WifiSurveyResultCacheImpl
import com.alvavia.usurvey.model.signal.wifi.survey.cache.rssi.WifiNetworkRssiCache
import com.alvavia.usurvey.model.signal.wifi.survey.cache.rssi.WifiNetworkRssiCacheImpl
import com.alvavia.usurvey.model.signal.wifi.survey.cache.rssi.WifiSurveyResultRssiCache
import com.alvavia.usurvey.model.signal.wifi.survey.cache.rssi.WifiSurveyResultRssiCacheImpl
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

val modelWifiModule = Kodein.Module("model.wifi") {
    bind<WifiScanner>() with singleton {
        // The three instance() calls are resolved by parameter type when the scanner is first
        // requested, so the importing container must bind them or that request fails.
        WifiScannerImpl(
            os = instance(),
            wifiManager = instance(),
            permissionsManager = instance()
        )
    }
    // Each singleton is created once per container on first request, so every consumer shares the
    // same manager and cache state.
    bind<WifiSurveyManager>() with singleton { WifiSurveyManagerImpl() }
    bind<WifiSurveyResultCache>() with singleton { WifiSurveyResultCacheImpl() }
    bind<WifiSurveyResultRssiCache>() with singleton { WifiSurveyResultRssiCacheImpl() }
    bind<WifiNetworkRssiCache>() with singleton { WifiNetworkRssiCacheImpl() }
}
