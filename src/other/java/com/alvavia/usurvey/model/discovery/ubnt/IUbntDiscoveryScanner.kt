/*
 * Contract for scanners emitting lists of discovered UBNT devices through an Observable.
 */
package com.alvavia.usurvey.model.discovery.ubnt

import io.reactivex.Observable

interface IUbntDiscoveryScanner {
    fun scan(): Observable<List<UbntDiscoveredDevice>>
}
