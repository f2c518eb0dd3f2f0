/*
 * Declares one method that returns a Flowable of LinkSpeed values.
 */
package com.alvavia.usurvey.model.speedtest.common.cache

import com.alvavia.usurvey.common.LinkSpeed

import io.reactivex.Flowable

interface SpeedtestStatsCache {
    fun cacheHighestWiFiRates(): Flowable<LinkSpeed>
}
