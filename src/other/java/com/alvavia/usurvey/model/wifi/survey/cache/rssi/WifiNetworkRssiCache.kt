/*
 * Base for RSSI caches over WifiNetwork lists, which sizes the parent RssiCache and sets its
 * lost-signal value from RssiCacheGlobals; subclasses feed networks in and return them enriched
 * with history.
 */
package com.alvavia.usurvey.model.wifi.survey.cache.rssi

import com.alvavia.usurvey.model.cache.rssi.RssiCache
import com.alvavia.usurvey.model.cache.rssi.RssiCacheGlobals
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import io.reactivex.Completable
import io.reactivex.Single

abstract class WifiNetworkRssiCache:
    RssiCache(RssiCacheGlobals.SIZE, RssiCacheGlobals.SIGNAL_LOST_RSSI) {

    abstract fun updateWithSites(wifiNetworks: List<WifiNetwork>): Completable
    abstract fun getUpdatedSitesWithRssiHistory(wifiNetworks: List<WifiNetwork>): Single<List<WifiNetwork>>
}
