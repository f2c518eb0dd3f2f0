/*
 * Resolves hostnames for combiner addresses that have no stored result and emits them as one map
 * from address to hostname or null.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.utility.ipAddressTocannonnicalHostNameDifferentThanAddress

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class PeriodicHostnameSingle<T>(private val mapper: HostnameLookupMapper<*, *>) : SingleOnSubscribe<T> {
    override fun subscribe(it: SingleEmitter<T>) {
        try {
            // only addresses without a known hostname are looked up, outside the lock
            val addressesToLookup = synchronized(mapper.impl) {
                mapper.impl.allIpAddresses
                        .filterNot { mapper.impl.hostnameResults.containsKey(it) }
            }
            // Each remaining address becomes one key, so with addresses a and b where only a is
            // stored, the map holds only b; with none left it is empty.
            val resultMap = addressesToLookup
                    .associate { it to it.ipAddressTocannonnicalHostNameDifferentThanAddress() }
            it.onSuccess(resultMap as T)
        } catch (e: Throwable) {
            it.onError(e)
        }
    }
}
