/*
 * Maps a batch of address-to-hostname results to a Completable that, when subscribed, stores them
 * into the combiner's shared hostname results map.
 */
package com.alvavia.usurvey.model.discovery.combiner

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class HostnameResultsCompletableMapper<T, R>(internal val impl: DiscoverySourceCombinerImpl) : Function<Map<String, String?>, CompletableSource> {
    override fun apply(it: Map<String, String?>): CompletableSource {
        return Completable.create(HostnameResultsStore(this, it))
    }
}
