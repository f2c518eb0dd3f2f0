/*
 * Connects WifiNetwork lists to the inherited RSSI cache, which is keyed by network id. An update
 * turns each network into an RssiCacheUpdateRequest. A read takes one cache snapshot and merges it
 * into copies of the networks.
 */
package com.alvavia.usurvey.model.signal.wifi.survey.cache.rssi

import com.alvavia.usurvey.datamodel.SignalStrength
import com.alvavia.usurvey.model.signal.cache.rssi.RssiCacheUpdateRequest
import com.alvavia.usurvey.model.signal.wifi.survey.WifiNetwork

import io.reactivex.Completable
import io.reactivex.Single

internal class WifiNetworkRssiCacheImpl : WifiNetworkRssiCache() {

    override fun getUpdatedSitesWithRssiHistory(wifiNetworks: List<WifiNetwork>): Single<List<WifiNetwork>> {
        // Only the first cache snapshot is used; firstOrError fails the Single if the source
        // completes without emitting.
        return observeRssiCache()
                .firstOrError()
                .flatMap { rssiInfoMap ->
                    val sitesWithHistory = wifiNetworks.map { network ->
                        val siteRssiInfo = rssiInfoMap[network.id]
                        if (siteRssiInfo != null) {
                            // The larger dBm value wins, so a network at -70 dBm and a cached best
                            // of -60 dBm give -60 dBm; the history is replaced, not appended.
                            network.copy(
                                    bestSignal = SignalStrength.fromDbm(Math.max(network.bestSignal.dbm, siteRssiInfo.bestRssi.dbm)),
                                    rssiHystory = siteRssiInfo.rssiHistory)
                        } else {
                            // A network with no cache entry passes through unchanged.
                            network
                        }
                    }

                    Single.just(sitesWithHistory)
                }
    }

    override fun updateWithSites(wifiNetworks: List<WifiNetwork>): Completable {
        return Single
                .create<List<RssiCacheUpdateRequest>> { emitter ->
                    val cacheUpdateRequests = wifiNetworks.map { site ->
                        RssiCacheUpdateRequest(site.id, site.signalStrength, site.bestSignal)
                    }

                    emitter.onSuccess(cacheUpdateRequests)
                }
                .flatMapCompletable { updateRssiCache(it) }
    }

}
