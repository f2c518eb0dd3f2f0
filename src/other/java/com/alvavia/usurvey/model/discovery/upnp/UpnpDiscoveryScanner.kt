/*
 * Builds one stream that finds network services through an RxBonjour client with a custom JmDNS
 * driver and groups them into devices by host address. Each added service goes into a map keyed by
 * name, created per subscription. Removals are only logged, so the map only grows. Updates pass
 * through throttleLastWithAndEmitFirst over a one-second window and are then regrouped by address.
 * scan returns the same stream every time, and the setup is subscribed on the io scheduler.
 */
package com.alvavia.usurvey.model.discovery.upnp

import com.alvavia.usurvey.app
import com.alvavia.usurvey.model.discovery.upnp.jmdns.USurveyJmDNSDriver
import com.alvavia.usurvey.utility.throttleLastWithAndEmitFirst
import de.mannodermaus.rxbonjour.BonjourEvent
import de.mannodermaus.rxbonjour.RxBonjour
import de.mannodermaus.rxbonjour.platforms.android.AndroidPlatform
import io.reactivex.Observable
import io.reactivex.rxkotlin.toSingle
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.concurrent.TimeUnit

class UpnpDiscoveryScanner : IUpnpDiscoveryScanner {

    companion object {
        private const val BUFFER_TIMESPAN_SECS = 1L
    }

    override fun scan(): Observable<List<UpnpDiscoveredDevice>> {
        return upnpDiscoveryObservable
    }

    private val upnpDiscoveryObservable: Observable<List<UpnpDiscoveredDevice>>

    /**
     * Runs at construction, so the RxBonjour client is built once per scanner and shared by every
     * subscription to the stream.
     */
    init {
        upnpDiscoveryObservable = RxBonjour.Builder()
                .driver(USurveyJmDNSDriver.create())
                .platform(AndroidPlatform.create(app()))
                .create()
                .toSingle()
                .toObservable()
                .flatMap { rxBonjour ->
                    LinkedHashMap<String, UpnpService>()
                            .toSingle()
                            .toObservable()
                            .flatMap { foundServicesMap ->
                                rxBonjour.newDiscovery("_notusedvariable._tcp")
                                        .flatMap { when (it) {
                                            is BonjourEvent.Added -> { 
                                                Timber.d("UPNP Service resolved - ${it.service.name}")
                                                Observable.just(it.service) }
                                            is BonjourEvent.Removed -> {
                                                Timber.d("UPNP Service removed - ${it.service.name}")
                                                // Emitting nothing means a removed service stays in
                                                // the map and is still reported later.
                                                Observable.empty() }
                                        } }
                                        .doOnNext { Timber.d("UPNP Found service ${it.name}") }
                                        .map {
                                            // Keying by service name makes a rediscovered service
                                            // overwrite its entry with a fresh lastSeen. After
                                            // services A and then B are added, the second emission
                                            // is the full list [A, B], not just B.
                                            foundServicesMap[it.name] = UpnpService(it.name, it.type, it.host.hostAddress, it.port, System.currentTimeMillis())
                                            foundServicesMap.values.toList()
                                        }

                            }
                }
                .throttleLastWithAndEmitFirst(BUFFER_TIMESPAN_SECS, TimeUnit.SECONDS)
                .map { services ->
                    val discoveredDevicesMap = LinkedHashMap<String, UpnpDiscoveredDevice>()

                    // The first service at an address creates a device with a new TreeMap, and
                    // later services at that address add to the same map. The copy is shallow, so
                    // it shares that map. For example, services a and b on one host yield one
                    // device whose keys are [a, b].
                    for (service in services) {
                        val device = discoveredDevicesMap[service.ipAddress]
                        val serviceMap = device?.servicesMap ?: TreeMap()
                        serviceMap[service.name] = service

                        val upnpDiscoveredDevice = device?.copy(servicesMap = serviceMap)
                                ?: UpnpDiscoveredDevice(service.ipAddress, serviceMap)
                        discoveredDevicesMap[upnpDiscoveredDevice.ipAddress] = upnpDiscoveredDevice
                    }

                    // Devices keep the order in which their address first appeared in the service
                    // list.
                    discoveredDevicesMap.values.toList()
                }
                .doOnNext {
                    Timber.d("UPNP scanner reports ${it.size} results (" +
                            "${
                                it.map { device -> "${device.ipAddress} - ${device.servicesMap.keys.toList()}" }
                            })")
                }
                .doOnError { Timber.e(it) }
                .subscribeOn(Schedulers.io())
    }
}
