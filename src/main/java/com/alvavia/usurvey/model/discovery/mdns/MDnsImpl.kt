/*
 * Turns mDNS discovery events into periodic snapshots of devices, where each device is an IP
 * address with its services keyed by type. Added services are written into a per-subscription map
 * of host address to type to Service, and every update emits that same mutable map. A throttle on
 * the io scheduler limits how often the map is passed on. Each map that passes is copied, under
 * the instance lock, into fresh Device objects.
 */
package com.alvavia.usurvey.model.discovery.mdns

import com.alvavia.usurvey.logging.Logging.withTreadPrefix
import com.alvavia.usurvey.model.discovery.mdns.MDns.Device
import com.alvavia.usurvey.model.discovery.mdns.MDns.Service
import com.alvavia.usurvey.utility.throttleLastWithAndEmitFirst
import de.mannodermaus.rxbonjour.BonjourEvent
import de.mannodermaus.rxbonjour.RxBonjour
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.TreeMap
import java.util.concurrent.TimeUnit

class MDnsImpl(rxBonjour: RxBonjour) : MDns {

    /**
     * Cold and unshared: each subscriber starts its own discovery and gets its own services map,
     * because the map is created inside flatMapObservable when the Single emits.
     */
    private val mdnsDiscoveryObservable: Observable<List<Device>> =
            Single.just(rxBonjour)
                    .flatMapObservable { bonjour ->
                        Observable
                                .just(mutableMapOf<String, MutableMap<String, Service>>())
                                .flatMap { foundServicesMap ->

                                    bonjour
                                            .newDiscovery("_notusedvariable._tcp")
                                            .flatMap {
                                                // Added events pass the resolved service on. Removed
                                                // events emit nothing, so entries stay in the map
                                                // once seen.
                                                when (it) {
                                                    is BonjourEvent.Added -> {
                                                        Timber.v(withTreadPrefix("MDNS Service resolved - address: ${it.service.v4Host}, name:${it.service.name}, type:${it.service.type}"))
                                                        Observable.just(it.service)
                                                    }
                                                    is BonjourEvent.Removed -> {
                                                        Timber.v(withTreadPrefix("MDNS Service removed - address: ${it.service.v4Host}, name ${it.service.name}, type:${it.service.type}"))
                                                        Observable.empty()
                                                    }
                                                }
                                            }
                                            .doOnNext { Timber.v(withTreadPrefix("MDNS Found service ${it.name}")) }
                                            .map { bonjourService ->
                                                // update internal map
                                                synchronized(this) {
                                                    // Finds this host's inner map, creating and storing
                                                    // an empty one the first time the address appears.
                                                    // The lambda is invoked immediately.
                                                    val entry = foundServicesMap[bonjourService.host.hostAddress] ?: {
                                                        val tmp = mutableMapOf<String, Service>()
                                                        foundServicesMap[bonjourService.host.hostAddress] = tmp
                                                        tmp
                                                    }()

                                                    entry[bonjourService.type] =
                                                            Service(
                                                                    name = bonjourService.name,
                                                                    type = bonjourService.type,
                                                                    ipAddressString = bonjourService.host.hostAddress,
                                                                    port = bonjourService.port,
                                                                    millisServerTime = System.currentTimeMillis()
                                                            )
                                                    // The same map instance is emitted every time and
                                                    // keeps changing afterwards, so the reader below
                                                    // takes the same MDnsImpl lock.
                                                    foundServicesMap
                                                }
                                            }
                                }
                    }
                    .throttleLastWithAndEmitFirst(BUFFER_TIMESPAN_SECS, TimeUnit.SECONDS, Schedulers.io())
                    .map { servicesAggregatedPerIp ->
                        // aggregate all the devices by IP
                        synchronized(this@MDnsImpl) {
                            // Copies the shared map into new Device objects so later discoveries
                            // don't alter the emitted list. TreeMap keeps each device's services
                            // sorted by type.
                            val aggregatedResult = mutableMapOf<String, Device>()

                            servicesAggregatedPerIp.forEach { devices ->

                                val ip = devices.key
                                val device = aggregatedResult[ip] ?: run {
                                    val tmp = Device(ip, servicesMap = TreeMap())
                                    aggregatedResult[ip] = tmp
                                    tmp
                                }
                                device.servicesMap.putAll(devices.value)
                            }

                            // Both maps come from mutableMapOf and keep insertion order, so
                            // devices appear in the order their addresses were first seen.
                            aggregatedResult.values.toList()
                        }
                    }
                    .doOnNext { e -> Timber.d(withTreadPrefix("MDNS scanner reports ${e.size} results (${e.map { "${it.ipAddressString} - ${it.servicesMap.entries.map { it.key }}" }})")) }
                    .doOnError(Timber::e)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())

    companion object {
        // Throttle window, in seconds.
        private const val BUFFER_TIMESPAN_SECS = 1L
    }


    /**
     * Every call returns the same Observable; nothing runs until it is subscribed.
     */
    override fun scan(): Observable<List<Device>> = mdnsDiscoveryObservable

}
