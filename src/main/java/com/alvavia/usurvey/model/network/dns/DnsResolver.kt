/*
 * Defines a DNS lookup that returns a Single yielding either the address with its lookup time in
 * milliseconds or a Failed result, Timeout or NotResolved.
 */
package com.alvavia.usurvey.model.network.dns

import io.reactivex.Single
import java.net.InetAddress

interface DnsResolver {
    sealed class Result {
        data class Success(val inetAddress: InetAddress, val millis: Int) : Result()

        sealed class Failed : Result() {
            object Timeout : Failed()
            object NotResolved : Failed()
        }
    }

    fun resolve(hostname: String, timeoutMillis: Int = 6000): Single<Result>
}
