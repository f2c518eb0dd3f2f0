/*
 * Declares the RSSI cache contract for WifiNetwork lists. One call feeds current readings into the
 * cache, and the other returns copies of the networks with the stored history and best signal
 * applied.
 */
package com.alvavia.usurvey.model.signal.wifi.survey.cache.rssi

import com.alvavia.usurvey.model.signal.cache.rssi.RssiCache
import com.alvavia.usurvey.model.signal.cache.rssi.RssiCacheGlobals
import com.alvavia.usurvey.model.signal.wifi.survey.WifiNetwork

import io.reactivex.Completable
import io.reactivex.Single

abstract class WifiNetworkRssiCache : RssiCache(RssiCacheGlobals.SIZE) {
    abstract fun updateWithSites(wifiNetworks: List<WifiNetwork>): Completable
    abstract fun getUpdatedSitesWithRssiHistory(wifiNetworks: List<WifiNetwork>): Single<List<WifiNetwork>>
}
