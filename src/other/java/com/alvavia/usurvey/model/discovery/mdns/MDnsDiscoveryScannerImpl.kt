/*
 * Runs an mDNS discovery through RxBonjour with a custom JmDNS driver and turns it into a stream
 * of device lists. Each resolved service is stored in a map keyed by service name, and the whole
 * map is emitted again after every addition. That stream is throttled to one-second windows and
 * then regrouped into devices by IP address, with each device's services kept in a name-sorted
 * TreeMap. The RxBonjour instance is created once per scanner, but each subscription gets its own
 * service map. Subscription work runs on the io scheduler.
 */
package com.alvavia.usurvey.model.discovery.mdns

import com.alvavia.usurvey.app
import com.alvavia.usurvey.model.discovery.mdns.jmdns.USurveyJmDNSDriver
import com.alvavia.usurvey.utility.throttleLastWithAndEmitFirst
import de.mannodermaus.rxbonjour.BonjourEvent
import de.mannodermaus.rxbonjour.BonjourService
import de.mannodermaus.rxbonjour.RxBonjour
import de.mannodermaus.rxbonjour.platforms.android.AndroidPlatform
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.TreeMap
import java.util.concurrent.TimeUnit

class MDnsDiscoveryScannerImpl : MDnsDiscoveryScanner {

    companion object {
        /**
         * Window length in seconds, used with TimeUnit.SECONDS in the throttle below.
         */
        private const val BUFFER_TIMESPAN_SECS = 1L
    }

    /**
     * Observable.just evaluates its argument immediately, so the driver and platform are built
     * when the scanner is constructed, not when scan() is subscribed.
     */
    private val upnpDiscoveryObservable = Observable
            .just(RxBonjour.Builder()
                    .driver(USurveyJmDNSDriver.create())
                    .platform(AndroidPlatform.create(app()))
                    .create())
            .flatMap { rxBonjour: RxBonjour ->
                Observable.just(mutableMapOf<String, UpnpService>())
                        .flatMap { foundServicesMap ->
                            // start actual discovery
                            rxBonjour
                                    .newDiscovery("_notusedvariable._tcp")
                                    .flatMap { when (it) {
                                        is BonjourEvent.Added -> {
                                            Timber.v("UPNP Service resolved - ${it.service.name}")
                                            Observable.just(it.service)
                                        }
                                        is BonjourEvent.Removed -> {
                                            Timber.v("UPNP Service removed - ${it.service.name}")
                                            // Removals emit nothing, so a removed service stays in
                                            // the map with its old lastSeen.
                                            Observable.empty<BonjourService>()
                                        }
                                    }}
                                    .doOnNext { Timber.v("UPNP Found service ${it.name}") }
                                    .map {
                                        // Keyed by name, so a service that resolves again replaces
                                        // the earlier entry, including its address and timestamp.
                                        foundServicesMap[it.name] = UpnpService(
                                                name = it.name,
                                                type = it.type,
                                                ipAddress = it.host.hostAddress,
                                                port = it.port,
                                                lastSeen = System.currentTimeMillis()
                                        )
                                        // Emits a copied list, so later writes to the map do not
                                        // change lists that were already sent downstream.
                                        foundServicesMap.values.toList()
                                    }
                        }
            }
            .throttleLastWithAndEmitFirst(BUFFER_TIMESPAN_SECS, TimeUnit.SECONDS)
            .map { upnpServices: List<UpnpService> ->
                val deviceMap = mutableMapOf<String, UpnpDiscoveredDevice>()
                upnpServices.forEach {
                    val discoveredDevice = deviceMap[it.ipAddress]
                    val serviceMap = discoveredDevice?.servicesMap
                            ?: TreeMap()
                    serviceMap[it.name] = it
                    // The copy keeps the same TreeMap that was just updated and only refreshes the
                    // derived lastSeen.
                    deviceMap[it.ipAddress] = discoveredDevice?.copy(servicesMap = serviceMap)
                            ?: UpnpDiscoveredDevice(ipAddress = it.ipAddress, servicesMap = serviceMap)
                }
                deviceMap.values.toList()
            }
            .doOnNext { Timber.d("UPNP scanner reports ${it.size} results (${it.map { "${it.ipAddress} - ${it.servicesMap.keys.toList()}" }})") }
            .doOnError { Timber.e(it) }
            // handle observable asynchronously
            .subscribeOn(Schedulers.io())

    /**
     * Every call returns the same cold observable, so each subscription starts its own discovery.
     */
    override fun scan(): Observable<List<UpnpDiscoveredDevice>> = upnpDiscoveryObservable

}
