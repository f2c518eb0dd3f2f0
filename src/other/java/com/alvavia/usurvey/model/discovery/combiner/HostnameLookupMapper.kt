/*
 * Maps each incoming Long, whose value is ignored, to a new Single that looks up hostnames for the
 * combiner's addresses with no stored result.
 */
package com.alvavia.usurvey.model.discovery.combiner

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class HostnameLookupMapper<T, R>(internal val impl: DiscoverySourceCombinerImpl) : Function<Long, SingleSource<Map<String, String?>>> {
    override fun apply(it: Long): SingleSource<Map<String, String?>> {
        return Single.create(PeriodicHostnameSingle(this))
    }
}
