package com.alvavia.usurvey.model.discovery.cache

import com.alvavia.usurvey.model.discovery.mdns.UpnpDiscoveredDevice
import com.alvavia.usurvey.model.discovery.subnet.SubnetScannerDiscoveredDevice
import com.alvavia.usurvey.model.discovery.ubnt.UbntDiscoveredDevice
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Each update call replaces the results of one discovery source; observers receive the merged list
 * of combined devices per address.
 */
interface IDiscoveryCache {

    /**
     * Name of the network this cache holds results for.
     */
    val ssid: String

    /**
     * Returns stream of discovered addresses/devices
     */
    fun observeDiscoveryResults(): Observable<List<CombinedCachedDevice>>

    /**
     * Clears the discovery cache
     */
    fun clear(): Completable

    /**
     * Updates the current discovered results
     */
    fun updateSubnetScannerResults(results: List<SubnetScannerDiscoveredDevice>): Completable

    /**
     * Updates the current discovered results
     */
    fun updateUbntResults(results: List<UbntDiscoveredDevice>): Completable

    /**
     * Updates the current discovered results
     */
    fun updateUpnpResult(results: List<UpnpDiscoveredDevice>): Completable

    /**
     * Updates whether subnet discovery has finished
     */
    fun updateSubnetDiscoveryFinishedState(finished: Boolean): Completable

    /**
     * returns true if subnet discovery has finished
     */
    fun observeSubnetDiscoveryFinished(): Observable<Boolean>

    /**
     * Updates the host names of the given addresses
     */
    fun updateHostnames(ipAddressesToUpdate: List<String>): Completable
}
