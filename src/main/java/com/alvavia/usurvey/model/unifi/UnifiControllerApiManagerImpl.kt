/*
 * Finds a UniFi controller API for the current network and shares its device info and neighbours
 * as streams. A dev config flag and the network connection state produce params holding the
 * gateway host. The api stream probes the main API with those params, falls back to a legacy API
 * at the device's own IP, and retries every API_RETRY_DELAY_MILLIS until one answers. deviceInfo
 * and neighbours derive from api, and every stream uses replay(1).refCount(), so subscribers share
 * one upstream and a late subscriber gets the latest value at once.
 */
package com.alvavia.usurvey.model.unifi

import com.alvavia.lib.utils.rx.flowable.completeOnNext
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.DevConfiguration
import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.analytics.AnalyticsEvent
import com.alvavia.usurvey.datamodel.ApiDataState
import com.alvavia.usurvey.datamodel.periodicallyRepeatedApiEndpoint
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.network.connection.NetworkConnection.Type
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.unifi.legacy.LegacyUnifiControllerApi
import com.alvavia.usurvey.model.unifi.model.ApiUnifiDeviceInfo
import com.alvavia.usurvey.model.unifi.model.ApiUnifiLanNeighbour
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import timber.log.Timber
import java.util.concurrent.TimeUnit

class UnifiControllerApiManagerImpl(
    private val networkConnectionManager: NetworkConnectionManager,
    private val apiFactory: UnifiControllerApi.Factory,
    private val legacyApiFactory: LegacyUnifiControllerApi.Factory,
    private val analytics: Analytics
) : UnifiControllerApi.Manager {

    /**
     * When the flag is off, this emits a single null params. When it is on, it follows the network
     * state, so each connection change yields new params. The trailing distinctUntilChanged stops
     * an unchanged connection from rebuilding the API.
     */
    private val apiParams: Flowable<NullableValue<UnifiControllerApi.Params>> = DevConfiguration.MANAGER
            .configStream
            .map { it.uispWifimanApiEnabled }
            .distinctUntilChanged()
            .switchMap { apiEnabled ->
                if (apiEnabled) {
                    // get fresh API instance when connection changed
                    return@switchMap networkConnectionManager.state
                            .map { connection ->
                                val hostName = when (connection.type) {
                                    Type.WIFI, Type.ETHERNET, Type.VPN -> {
                                        connection.ipv4Address?.gateway?.hostAddress
                                    }
                                    else -> null
                                }
                                NullableValue(hostName?.let { UnifiControllerApi.Params(it) })
                            }
                } else return@switchMap Flowable.just(NullableValue<UnifiControllerApi.Params>(null))
            }
            .distinctUntilChanged()
            .doOnNext { Timber.v(Logging.withTreadPrefix("Unifi API params emission $it")) }
            .replay(1)
            .refCount()

    /**
     * switchMap drops a running check when the params change. Each check repeats after completion
     * with a delay, and takeUntil ends it after the first non-null API. Null results, including
     * those from null params, are therefore retried every 10 s.
     */
    override val api: Flowable<NullableValue<UnifiControllerApi>> = apiParams
            .switchMap { (params) ->
                createApiForParams(params)
                        .toFlowable()
                        .repeatWhen {
                            // repeatWhen resubscribes to createApiForParams only after this delay,
                            // so a failed probe is not retried in a tight loop.
                            it.delay(API_RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS).doOnSubscribe {
                                Timber.v(Logging.withTreadPrefix("The another try of Unifi API check"))
                            }
                        }
                        .doOnSubscribe { Timber.v(Logging.withTreadPrefix("Unifi api check subscribed")) }
                        .doFinally { Timber.v(Logging.withTreadPrefix("Unifi api check ended ")) }
                        .takeUntil { it.value != null }
            }
            .distinctUntilChanged()
            .completeOnNext { optionalApi ->
                if (optionalApi.value != null) {
                    // The availability event is reported only for a non-null API. Because
                    // distinctUntilChanged runs first, an equal repeated value does not report it
                    // again.
                    return@completeOnNext logWifimanApiAvailability()
                } else {
                    return@completeOnNext Completable.complete()
                }
            }
            .doOnNext { Timber.v(Logging.withTreadPrefix("Unifi API emission $it")) }
            .replay(1)
            .refCount()

    /**
     * The endpoint is re-read from whichever API is current, through
     * periodicallyRepeatedApiEndpoint with 1000. Equal consecutive states are dropped.
     */
    override val deviceInfo: Flowable<ApiDataState<ApiUnifiDeviceInfo>> = api
            .periodicallyRepeatedApiEndpoint(1000) { deviceInfo }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    override val neighbours: Flowable<ApiDataState<List<ApiUnifiLanNeighbour>>> = api
            .periodicallyRepeatedApiEndpoint(1000) { neighbours }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    /**
     * This reads the network state only once, through firstOrError. The legacy API uses the
     * device's own IPv4 address, not the gateway, and is probed with deviceInfo. Any probe error
     * becomes a null value, so only state or factory failures can fail this Single.
     */
    private fun tryLegacyApi(): Single<NullableValue<UnifiControllerApi>> = networkConnectionManager
            .state
            .map { connection ->
                val hostAddress = when (connection.type) {
                    Type.WIFI, Type.ETHERNET, Type.VPN -> {
                        connection.ipv4Address?.ip?.hostAddress
                    }
                    else -> null
                }
                NullableValue(hostAddress?.let { LegacyUnifiControllerApi.Params(it) })
            }
            .firstOrError()
            .doOnSuccess { Timber.v(Logging.withTreadPrefix("Trying legacy Wifiman api with params ${it.value}")) }
            .flatMap { (params) ->
                if (params != null) {
                    legacyApiFactory.new(params).let { api ->
                        api.deviceInfo
                                .map { NullableValue<UnifiControllerApi>(api) }
                                .onErrorReturn { NullableValue<UnifiControllerApi>(null) }
                    }
                } else {
                    Single.just(NullableValue<UnifiControllerApi>(null))
                }
            }
            .doOnSuccess { Timber.v(Logging.withTreadPrefix("Unifi Legacy API")) }

    private fun logWifimanApiAvailability(): Completable = analytics.reportEvent(AnalyticsEvent.WifimanApiAvailability.Unifi())

    /**
     * A null result here, from null params, a factory returning null or a failed legacy probe,
     * makes the api stream schedule another try. An error from the main deviceInfo probe switches
     * to tryLegacyApi.
     */
    private fun createApiForParams(params: UnifiControllerApi.Params?): Single<NullableValue<UnifiControllerApi>> {
        if (params != null) {
            return apiFactory.new(params)?.let { api ->
                api.deviceInfo
                        .map { NullableValue<UnifiControllerApi>(api) }
                        .onErrorResumeNext { tryLegacyApi().map { NullableValue(it.value) } }
            } ?: Single.just(NullableValue<UnifiControllerApi>(null))
        } else {
            return Single.just(NullableValue<UnifiControllerApi>(null))
        }
    }

    companion object {
        /**
         * The wait is 10000 ms, which is 10 s between API checks.
         */
        private const val API_RETRY_DELAY_MILLIS = 10000L
    }

}
