/*
 * Feeds WifiNetwork readings into the inherited RssiCache and merges cached history back into
 * copies of the networks. updateWithSites turns each network into one update request and passes
 * the batch to updateRssiCache. getUpdatedSitesWithRssiHistory reads one cache snapshot and, per
 * network id, takes the history from the cache and keeps the higher best values.
 */
package com.alvavia.usurvey.model.wifi.survey.cache.rssi

import com.alvavia.usurvey.model.cache.rssi.RssiCacheUpdateRequest
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.math.max

class WifiNetworkRssiCacheImpl: WifiNetworkRssiCache() {

    override fun updateWithSites(
        wifiNetworks: List<WifiNetwork>
    ): Completable =
        Single.create<List<RssiCacheUpdateRequest>> {
            it.onSuccess(
                wifiNetworks.map {
                    RssiCacheUpdateRequest(
                        it.id,
                        it.rssi,
                        it.bestRssi,
                        it.bestSignalLevelPercentage
                    )
                }
            )
        }
            .flatMapCompletable { requests -> updateRssiCache(requests) }

    override fun getUpdatedSitesWithRssiHistory(
        wifiNetworks: List<WifiNetwork>
    ): Single<List<WifiNetwork>> =
        observeRssiCache()
            .firstOrError()
            .flatMap { rssiCache ->
                Single.just(
                    wifiNetworks.map { site ->
                        rssiCache[site.id]?.let { rssiInfo ->
                            site.copy(
                                bestRssi = max(site.bestRssi, rssiInfo.bestRssi),
                                rssiHystory = rssiInfo.rssiHistory,
                                bestSignalLevelPercentage =
                                max(
                                    site.bestSignalLevelPercentage,
                                    rssiInfo.bestSignalLevelPercentage
                                )
                            )
                        } ?: site
                    }
                )
            }
}
