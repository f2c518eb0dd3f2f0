package com.alvavia.usurvey.model.discovery.mdns

import io.reactivex.Observable

/**
 * Each emission is a list of found devices, reported as UPnP devices.
 */
interface MDnsDiscoveryScanner {

    /**
     * Sends updates of found devices
     */
    fun scan(): Observable<List<UpnpDiscoveredDevice>>

}
