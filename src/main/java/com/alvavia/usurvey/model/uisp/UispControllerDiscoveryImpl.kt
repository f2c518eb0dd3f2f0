/*
 * Finds the ISP controller for the current network. While the dev flag is on, each change of the
 * connected gateway leads to one HTTP request. An answer with host, token and MAC all present
 * becomes the result, and anything else becomes an empty value. Subscribers share the stream, and
 * a new subscriber gets its latest value.
 */
package com.alvavia.usurvey.model.uisp

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.DevConfiguration
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.uisp.model.ApiUispDiscoveryResponse
import com.google.gson.Gson
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Asks the gateway of each new connection which controller manages it. The setting
 * "usurvey.uisp.url" (a system property) asks another server instead of the gateway.
 */
class UispControllerDiscoveryImpl(
    networkConnectionManager: NetworkConnectionManager
) : UispControllerDiscovery {

    /**
     * One OkHttp client serves every request, so the requests share its connection pool.
     */
    private val client = OkHttpClient()

    /**
     * switchMap drops the gateway stream when the flag turns off, and switchMapSingle drops a
     * pending request when the gateway changes, so only the latest gateway's answer comes through.
     * A state that is not connected gives null and sends no request. With replay(1).refCount(),
     * the upstream stops when the last subscriber leaves and restarts on the next subscription.
     */
    override val discover: Flowable<NullableValue<UispControllerDiscovery.Params>> = DevConfiguration.MANAGER
        .configStream
        .map { it.uispWifimanApiEnabled }
        .distinctUntilChanged()
        .switchMap { enabled ->
            if (enabled) networkConnectionManager.state
                .map { connection ->
                    NullableValue(connection.takeIf { it.state == NetworkConnection.State.CONNECTED }?.ipv4Address?.gateway?.hostAddress)
                }
                .distinctUntilChanged()
                .switchMapSingle { (gateway) -> if (gateway != null) ask(gateway) else Single.just(NullableValue<UispControllerDiscovery.Params>(null)) }
            else Flowable.just(NullableValue<UispControllerDiscovery.Params>(null))
        }
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    private fun ask(gateway: String): Single<NullableValue<UispControllerDiscovery.Params>> = Single
        .fromCallable {
            val url = (System.getProperty("usurvey.uisp.url") ?: "http://$gateway") + DISCOVERY_PATH
            // execute blocks, which is why subscribeOn moves the call onto the io scheduler. use
            // closes the response even when reading it throws, and onErrorReturn turns any error
            // into an empty value.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val answer = response.takeIf { it.isSuccessful }?.body?.string()
                    ?.let { Gson().fromJson(it, ApiUispDiscoveryResponse::class.java) }
                val host = answer?.controllerUrl
                val token = answer?.token
                val mac = answer?.mac
                NullableValue(if (host != null && token != null && mac != null) UispControllerDiscovery.Params(host, token, mac) else null)
            }
        }
        .onErrorReturn { NullableValue(null) }
        .subscribeOn(Schedulers.io())

    companion object {
        private const val DISCOVERY_PATH = "/uisp-discovery"
    }
}
