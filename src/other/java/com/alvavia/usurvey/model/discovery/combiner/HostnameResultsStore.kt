/*
 * Writes one batch of hostname lookup results into the combiner's map and then completes.
 */
package com.alvavia.usurvey.model.discovery.combiner

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal class HostnameResultsStore(private val mapper: HostnameResultsCompletableMapper<*, *>, private val results: Map<String, String?>) : CompletableOnSubscribe {
    override fun subscribe(it: CompletableEmitter) {
        // An empty batch skips taking the lock.
        if (results.isNotEmpty()) {
            // This locks the same combiner monitor that PeriodicHostnameSingle holds while reading
            // hostnameResults.
            synchronized(mapper.impl) {
                mapper.impl.hostnameResults.putAll(results)
            }
        }
        it.onComplete()
    }
}
