/*
 * Declares a stream of DNS resolve latency statistics whose polling pace depends on the requested
 * mode.
 */
package com.alvavia.usurvey.model.network.dns

import com.alvavia.usurvey.model.network.latency.LatencyCheckMode
import com.alvavia.usurvey.model.network.latency.LatencyStats
import io.reactivex.Flowable

interface DnsResolveLatencyService {
    fun observe(mode: LatencyCheckMode = LatencyCheckMode.DEFAULT): Flowable<LatencyStats>
}
