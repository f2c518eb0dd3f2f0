/*
 * Turns one discovery response into an endless stream of device records: it downloads the
 * description at the response's location URL and converts it with the vendor manager, responder
 * address and current time, then waits fetchPeriodMillis after each failure to retry and the same
 * period after each success to fetch again.
 */
package com.alvavia.usurvey.model.discovery.upnp

import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.discovery.upnp.xml.toLocalUpnpDevice
import com.alvavia.usurvey.model.discovery.upnp.xml.TickXmlUpnpDevice
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import timber.log.Timber
import java.util.concurrent.TimeUnit

class FetchDeviceDetailsFunction(
    private val upnpImpl: UpnpImpl,
    private val response: UpnpImpl.DiscoveryResponse,
    private val fetchPeriodMillis: Long
): Function<UpnpImpl.DeviceDetailApi, Publisher<out TickXmlUpnpDevice>> {
    override fun apply(it: UpnpImpl.DeviceDetailApi): Publisher<out TickXmlUpnpDevice> {
        return it.fetchDetails(response.locationUrl)
            .map { it.toLocalUpnpDevice(upnpImpl.vendorManager, response.address, System.currentTimeMillis()) }
            .doOnSubscribe {
                Timber.v(Logging.withTreadPrefix("UPNP Device details periodic fetch subscribed for ${response.locationUrl}"))
            }
            .doOnSuccess {
                Timber.v(Logging.withTreadPrefix("UPNP Device details sucess for ${response.address.hostAddress}"))
            }
            .doOnError {
                Timber.w(it, Logging.withTreadPrefix("UPNP Device description fetch failed for ${response.locationUrl}"))
            }
            .retryWhen { it.flatMap {
                Flowable.timer(fetchPeriodMillis, TimeUnit.MILLISECONDS)
            } }
            .repeatWhen { it.flatMap {
                Flowable.timer(fetchPeriodMillis, TimeUnit.MILLISECONDS)
            }}
    }
}
