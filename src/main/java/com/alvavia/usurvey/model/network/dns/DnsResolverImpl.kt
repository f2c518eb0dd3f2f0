/*
 * Resolves a hostname with the blocking InetAddress lookup on the io scheduler and times the call.
 * The outcome is mapped into a DnsResolver.Result, with unknown hosts and timeouts turned into
 * Failed values.
 */
package com.alvavia.usurvey.model.network.dns

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class DnsResolverImpl : DnsResolver {

    /**
     * An unknown host, or no answer within timeoutMillis, becomes a Failed result. Any other error
     * is rethrown wrapped in IllegalStateException, so the Single fails.
     */
    override fun resolve(hostname: String, timeoutMillis: Int): Single<DnsResolver.Result> = Single
        .create<Pair<Int, InetAddress>> {
            try {
                val start = System.currentTimeMillis()
                val address = InetAddress.getByName(hostname)
                // The elapsed time covers only the lookup; for example, a start of 1000 and an end
                // of 1042 gives 42 ms.
                it.onSuccess((System.currentTimeMillis() - start).toInt() to address)
            } catch (e: Throwable) {
                it.onError(e)
            }
        }
        .map { (millis, address) -> DnsResolver.Result.Success(address, millis) as DnsResolver.Result }
        .timeout(timeoutMillis.toLong(), TimeUnit.MILLISECONDS)
        .onErrorReturn { error ->
            when (error) {
                is UnknownHostException -> DnsResolver.Result.Failed.NotResolved
                is TimeoutException -> DnsResolver.Result.Failed.Timeout
                else -> throw IllegalStateException("Unexpected error in dns resolver", error)
            }
        }
        .subscribeOn(Schedulers.io())
}
