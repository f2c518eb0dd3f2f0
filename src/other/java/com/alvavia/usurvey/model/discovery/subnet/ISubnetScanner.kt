/*
 * Declares the reactive contract for subnet scanning: a whole-subnet scan that emits lists of
 * found devices, single-address probes, a status stream, and clearing of results.
 */
package com.alvavia.usurvey.model.discovery.subnet

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface ISubnetScanner {

    companion object {
        private const val DEFAULT_POOL_SIZE = 50
        private const val DEFAULT_PING_TIMEOUT_MS = 1000

        /**
         * When omitted, pool size falls back to 50 and ping timeout to 1000 ms.
         */
        data class Params(
                val ip: String,
                val netmask: String,
                val poolSize: Int = DEFAULT_POOL_SIZE,
                val pingTimeoutMillis: Int = DEFAULT_PING_TIMEOUT_MS
        )
    }

    fun startSubnetScan(): Observable<List<SubnetScannerDiscoveredDevice>>
    fun scanIP(ipAddress: String): Single<SubnetScannerDiscoveredDevice>
    fun observeScannerStatus(): Observable<SubnetScannerStatus>
    fun clearSubnetScan(): Completable
}
