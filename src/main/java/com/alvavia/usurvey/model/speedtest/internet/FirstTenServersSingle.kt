/*
 * Emits at most the first ten servers of the given list as a Single, failing with
 * NoServerAvailable when nothing remains.
 */
package com.alvavia.usurvey.model.speedtest.internet

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class FirstTenServersSingle<T>(
        private val servers: List<T>
) : SingleOnSubscribe<List<T>> {
    override fun subscribe(it: SingleEmitter<List<T>>) {
        try {
            val filteredServers = servers.take(10)

            // An empty input list gives an empty take(10) result; the throw is caught below and
            // reported through onError.
            if (filteredServers.isEmpty()) {
                throw InternetSpeedtest.Error.Initialization.NoServerAvailable()
            }

            it.onSuccess(filteredServers)
        } catch (e: Throwable) {
            it.onError(e)
        }
    }
}
