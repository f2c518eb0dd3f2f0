/*
 * Contract for a stream of lists of discovered UPnP devices.
 */
package com.alvavia.usurvey.model.discovery.upnp

import io.reactivex.Observable

interface IUpnpDiscoveryScanner {

    fun scan(): Observable<List<UpnpDiscoveredDevice>>
}
