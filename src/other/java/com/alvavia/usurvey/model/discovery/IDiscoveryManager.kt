/*
 * Contract for running device discovery and streaming its progress with RxJava. scan and the
 * subnet controls signal completion as Completables, while scan status and results arrive as
 * Observables, with results wrapped in DataResult.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.datamodel.DataResult
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Comparator

interface IDiscoveryManager {

    fun scan(discoveryTypes: List<DiscoveryType>): Completable

    fun ipScan(ip: String, fastestResultsTickSec: Long, discoveryTypes: List<DiscoveryType>): Observable<DataResult<DiscoveryResult>>

    fun observeStatus(): Observable<SubnetScanStatus>

    /**
     * By default, results are sorted by IP, with a 1-second result tick and a 10-second
     * device-lost timeout. The second units follow the Sec and Secs parameter suffixes.
     */
    fun observeResults(
            deviceComparator: Comparator<DiscoveryResult> = DiscoveryResult.getCOMPARATOR_IP(),
            fastestResultsTickSec: Long = DEFAULT_FASTEST_RESULT_TICK,
            infiniteScanDeviceLostTimeoutSecs: Long = DEFAULT_DEVICE_LOST_TIMEOUT
    ): Observable<DataResult<List<DiscoveryResult>>>

    fun restartSubnetScan(): Completable

    fun stopSubnetScan(): Completable

    companion object {
        private const val DEFAULT_FASTEST_RESULT_TICK = 1L
        private const val DEFAULT_DEVICE_LOST_TIMEOUT = 10L
    }
}
