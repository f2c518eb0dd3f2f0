/*
 * Folds the wireless statistics stream into a running maximum, with download and upload tracked
 * separately. The scan seeds a LinkSpeed with both fields null and emits that seed first.
 * distinctUntilChanged drops results equal to the previous one.
 */
package com.alvavia.usurvey.model.speedtest.common.cache

import com.alvavia.usurvey.common.LinkSpeed
import com.alvavia.usurvey.model.device.DeviceStatistics

import io.reactivex.Flowable

class SpeedtestStatsCacheImpl(
        private val statistics: DeviceStatistics.Manager
) : SpeedtestStatsCache {

    // Keeps the highest download and upload rates seen so far; a missing new rate keeps the cached one.
    override fun cacheHighestWiFiRates(): Flowable<LinkSpeed> {
        // Example: a cached download of 50 and a sample of 80 give 80. A later sample of 60 or
        // null keeps 80, so an unchanged upload makes that result a duplicate.
        return statistics.wireless
                .scan(LinkSpeed(null, null)) { cache, wirelessStats ->
                    cache.copy(
                            download = if (cache.download == null) wirelessStats.rate?.download
                            else if (wirelessStats.rate?.download == null) cache.download
                            else if (cache.download!! < wirelessStats.rate.download!!) wirelessStats.rate?.download
                            else cache.download,
                            upload = if (cache.upload == null) wirelessStats.rate?.upload
                            else if (wirelessStats.rate?.upload == null) cache.upload
                            else if (cache.upload!! < wirelessStats.rate.upload!!) wirelessStats.rate?.upload
                            else cache.upload
                    )
                }
                .distinctUntilChanged()
    }
}
