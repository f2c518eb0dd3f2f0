/*
 * Turns the combiner's stream of discovered devices into a stream of lists of hosts whose local
 * speedtest check succeeds. Each distinct set of IPv4 addresses is checked as a batch, and
 * checkStreamMap keeps one cached Single per IP, so an address is probed at most once per instance
 * and later sets reuse earlier answers.
 */
package com.alvavia.usurvey.model.discovery.speedtest.local

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtest
import com.alvavia.usurvey.utility.RxSingle
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class UbntHttpSpeedtestDiscoveryImpl(
    private val params: UbntHttpSpeedtestDiscovery.Params,
    private val localSpeedtestAvailabilityChecker: LocalSpeedtest.AvailabilityChecker
) : UbntHttpSpeedtestDiscovery {

    private val checkStreamMap = HashMap<String, Single<NullableValue<UbntHttpSpeedtestDiscovery.Device>>>()


    private val scanner: Observable<List<UbntHttpSpeedtestDiscovery.Device>> = params.combiner
            .observeCombinedResults()
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(Schedulers.io())
            .map { it.mapNotNull { it.ipv4Address?.hostAddress }.toSet() } // set of IP addresses of all network devices on the network
            .distinctUntilChanged()
            .switchMap { allDiscoveredIpAddresses -> // only use newest found IP addresses list
                Timber.v(Logging.withTreadPrefix("UBNT HTTP DISCOVERY - ${allDiscoveredIpAddresses.size} addresses to check"))

                Timber.v(Logging.withTreadPrefix("UBNT HTTP DISCOVERY - streams about to obtain"))
                val streams = synchronized(checkStreamMap) {
                    allDiscoveredIpAddresses.map { obtainCheckStream(it) }
                }
                Timber.v(Logging.withTreadPrefix("UBNT HTTP DISCOVERY - streams obtained"))

                // Hosts that fail the check arrive as NullableValue(null), and mapNotNull drops
                // them from the list.
                RxSingle
                        .mergeAsList(streams, Schedulers.io())
                        .map { it.mapNotNull { it.value } }
            }
            .doOnNext { Timber.v(Logging.withTreadPrefix("UBNT HTTP DISCOVERY - ${it.size} devices found")) }
            .distinctUntilChanged()
            .replay(1)
            .refCount()
            .doOnSubscribe { Timber.v(Logging.withTreadPrefix("UBNT HTTP DISCOVERY - subscribed")) }
            .doOnError { Timber.e(it, Logging.withTreadPrefix("UBNT HTTP DISCOVERY error")) }
            .doFinally { Timber.v(Logging.withTreadPrefix("UBNT HTTP DISCOVERY - finished")) }
            .toObservable()


    /**
     * cache() runs the check on first subscription only and hands its result, or its error, to
     * every later subscriber.
     */
    private fun newCheckStream(ip: String): Single<NullableValue<UbntHttpSpeedtestDiscovery.Device>> {
        return localSpeedtestAvailabilityChecker
                .checkAvailability(ip, CHECK_TIMEOUT_MILLIS)
                .doOnSubscribe { Timber.v(Logging.withTreadPrefix("UBNT HTTP DISCOVERY - CHECK $ip - subscribed")) }
                .map { httpSpeedtestAvailable ->
                    Timber.v(Logging.withTreadPrefix("UBNT HTTP DISCOVERY - CHECK $ip - $httpSpeedtestAvailable"))
                    if (httpSpeedtestAvailable) {
                        NullableValue(UbntHttpSpeedtestDiscovery.Device(ip))
                    } else {
                        NullableValue(null)
                    }
                }
                .cache()
    }

    /**
     * Must be called while holding the checkStreamMap lock, because this get-then-put is not
     * atomic by itself.
     */
    private fun obtainCheckStream(ip: String): Single<NullableValue<UbntHttpSpeedtestDiscovery.Device>> {
        return checkStreamMap[ip]
                ?: newCheckStream(ip).also {
                    checkStreamMap[ip] = it
                }
    }


    override fun scan(): Observable<List<UbntHttpSpeedtestDiscovery.Device>> = scanner


    companion object {
        private const val CHECK_TIMEOUT_MILLIS: Long = 50
    }

}
