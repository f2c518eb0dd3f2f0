/*
 * Keeps per-SSID device discovery results from a subnet scanner, UPnP and UBNT, plus resolved host
 * names, each in its own BehaviorSubject map keyed by IP address, and merges them into one list of
 * combined devices. Each update method returns a lazy Completable. When subscribed, it locks that
 * subject, copies the held map, merges in the batch and emits the new map. The combined stream
 * starts from subnet results and chains switchMap over the UPnP, UBNT and host-name subjects, so
 * an emission from any of them rebuilds the merge. A separate subject carries the subnet-discovery
 * finished flag, which clear resets to false.
 */
package com.alvavia.usurvey.model.discovery.cache

import com.alvavia.usurvey.model.discovery.mdns.UpnpDiscoveredDevice
import com.alvavia.usurvey.model.discovery.subnet.SubnetScannerDiscoveredDevice
import com.alvavia.usurvey.model.discovery.ubnt.UbntDiscoveredDevice
import com.alvavia.usurvey.utility.ipv4AddressTocannonnicalHostNameDifferentThanAddress
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import java.util.TreeMap

class DiscoveryCache(override val ssid: String) : IDiscoveryCache {
    // tracks whether the subnet discovery has finished
    private val finishedStateSubject = BehaviorSubject.createDefault(false)
    /**
     * Every default is an empty map, so the combined stream emits an empty list as soon as it is
     * observed.
     */
    private val subnetScannerResultsSubject = BehaviorSubject.createDefault(mutableMapOf<String, SubnetScannerDiscoveredDevice>())
    private val ubntResultsSubject = BehaviorSubject.createDefault(mutableMapOf<String, UbntDiscoveredDevice>())
    private val upnpResultsSubject = BehaviorSubject.createDefault(mutableMapOf<String, UpnpDiscoveredDevice>())

    /**
     * Maps IP address to host name; clear does not reset this subject, so resolved names outlast a
     * clear.
     */
    private val hostnameResultsSubject = BehaviorSubject.createDefault(mutableMapOf<String, String>())

    /**
     * replay(1).refCount() shares one merge chain and its latest result among all current
     * subscribers.
     */
    private val combinedCacheObservable = subnetScannerResultsSubject
            .map { pingResults ->
                mutableMapOf<String, CombinedCachedDevice>().apply {
                    putAll(pingResults.values.map {
                        CombinedCachedDevice(
                                ipAddress = it.ipAddress,
                                subnetScanner = it)
                    }.associateBy { it.ipAddress })
                }
            }
            .switchMap { results ->
                upnpResultsSubject.map { upnpResultsMap ->
                    mutableMapOf<String, CombinedCachedDevice>().apply {
                        // Copies the subnet-stage map so adding UPnP entries leaves that map
                        // unchanged.
                        putAll(results)

                        upnpResultsMap.values.forEach { upnpResult ->
                            this[upnpResult.ipAddress] = (this[upnpResult.ipAddress]?.copy(upnp = upnpResult) ?:
                                    CombinedCachedDevice(
                                            ipAddress = upnpResult.ipAddress,
                                            upnp = upnpResult)
                                    )
                        }
                    }
                }
            }
            .switchMap { results ->
                ubntResultsSubject.map { ubntResultsMap ->
                    mutableMapOf<String, CombinedCachedDevice>().apply {
                        putAll(results)

                        // Same merge as the UPnP stage, so a device seen only by UBNT still
                        // appears in the list.
                        ubntResultsMap.values.forEach { ubntResult ->
                            this[ubntResult.ipAddress] = (this[ubntResult.ipAddress]?.copy(ubnt = ubntResult) ?:
                                    CombinedCachedDevice(
                                    ipAddress = ubntResult.ipAddress,
                                    ubnt = ubntResult)
                                    )
                        }
                    }
                }
            }

            .switchMap { results ->
                hostnameResultsSubject.map { hostNamesMap ->
                    // host names are only applied to devices that are already known
                    results.apply {
                        // Writes into the UBNT-stage map itself rather than a copy.
                        hostNamesMap.forEach {
                            // A host name whose IP has no entry from the earlier stages is
                            // skipped, so names never create devices.
                            this[it.key]?.let { device -> this[it.key] = device.copy(hostName = it.value) }
                        }
                    }
                }
            }
            .replay(1)
            .refCount()

    /**
     * Lists the merged values in map insertion order: subnet devices first, then devices new from
     * UPnP, then devices new from UBNT.
     */
    override fun observeDiscoveryResults() = combinedCacheObservable
            .map { it.values.toList() }
            .doOnNext { Timber.v("New discovery cache results for SSID: ${ssid}") }

    override fun updateSubnetScannerResults(results: List<SubnetScannerDiscoveredDevice>) =
            Completable.create { emitter ->
                synchronized(subnetScannerResultsSubject) {
                    Timber.v("Updating SUBNET discovery cache for SSID: ${ssid} with ${results.size} results")

                    // A copy of the held map is updated and emitted. Entries are keyed by IP, and a
                    // later duplicate IP in one batch replaces the earlier one.
                    val currentMap = (subnetScannerResultsSubject.value ?: mutableMapOf()).toMutableMap().apply {
                        putAll(results.associateBy { it.ipAddress })
                    }
                    subnetScannerResultsSubject.onNext(currentMap)
                    emitter.onComplete()
                }
            }

    override fun updateUbntResults(results: List<UbntDiscoveredDevice>) = Completable.create { emitter ->
        synchronized(ubntResultsSubject) {
            Timber.v("Updating UBNT discovery cache for SSID: ${ssid} with ${results.size} results")

            // The whole entry for an IP is replaced, with no field-level merge, unlike
            // updateUpnpResult.
            val currentMap = (ubntResultsSubject.value ?: mutableMapOf()).toMutableMap().apply {
                putAll(results.associateBy { it.ipAddress })
            }
            ubntResultsSubject.onNext(currentMap)

            emitter.onComplete()
        }
    }

    override fun updateUpnpResult(results: List<UpnpDiscoveredDevice>) = Completable.create { emitter ->
        synchronized(upnpResultsSubject) {
            Timber.v("Updating UPNP discovery cache for SSID: ${ssid} with ${results.size} results")

            val newMap = mutableMapOf<String, UpnpDiscoveredDevice>()
            newMap.putAll(upnpResultsSubject.value ?: mutableMapOf())

            // update the new map with the updated results
            // we will keep information where available and update entries
            // missing information is not overwritten
            results.forEach {
                // For an IP already cached, services merge key by key. Cached {a:1, b:2} with new
                // {b:3, c:4} gives {a:1, b:3, c:4}, sorted by the TreeMap, and all other fields
                // come from the new result.
                newMap[it.ipAddress]?.let { cachedResult ->
                    // updating existing collection
                    val finalServicesMap = TreeMap<String, Any>()
                    finalServicesMap.putAll(cachedResult.servicesMap)
                    finalServicesMap.putAll(it.servicesMap)

                    newMap[it.ipAddress] = it.copy(servicesMap = finalServicesMap)
                } ?: {
                    // The lambda after the elvis runs only when the IP has no cached entry, and
                    // stores the new result unchanged.
                    newMap[it.ipAddress] = it
                }()
            }
            upnpResultsSubject.onNext(newMap)
            emitter.onComplete()
        }
    }

    override fun updateHostnames(ipAddressesToUpdate: List<String>) = Completable.create { emitter ->
        synchronized(hostnameResultsSubject) {
            Timber.v("Updating cached hostnames")

            val currentHostNamesCache = hostnameResultsSubject.value ?: mutableMapOf()
            // A cached name is reused without a new lookup. IPs whose lookup returns null are
            // dropped, get no entry, and are looked up again on a later call.
            val newHostNamesMap = ipAddressesToUpdate.map {
                it to (currentHostNamesCache[it] ?: it.ipv4AddressTocannonnicalHostNameDifferentThanAddress())
            }.filter { it.second != null }.associate { it.first to checkNotNull(it.second) }

            val newMap = mutableMapOf<String, String>()
            newMap.putAll(currentHostNamesCache)
            newMap.putAll(newHostNamesMap)

            hostnameResultsSubject.onNext(newMap)
            emitter.onComplete()
        }
    }

    /**
     * Unlike the update methods, this takes none of the subject locks.
     */
    override fun clear() = Completable.create { emitter ->
        Timber.v("Clearing discovery cache for SSID: ${ssid}")

        ubntResultsSubject.onNext(mutableMapOf())
        upnpResultsSubject.onNext(mutableMapOf())
        subnetScannerResultsSubject.onNext(mutableMapOf())
        finishedStateSubject.onNext(false)

        emitter.onComplete()
    }

    /**
     * The BehaviorSubject replays the current flag to each new subscriber, starting from false.
     */
    override fun observeSubnetDiscoveryFinished(): Observable<Boolean> = finishedStateSubject

    override fun updateSubnetDiscoveryFinishedState(finished: Boolean) = Completable.create { emitter ->
        finishedStateSubject.onNext(finished)
        emitter.onComplete()
    }
}
