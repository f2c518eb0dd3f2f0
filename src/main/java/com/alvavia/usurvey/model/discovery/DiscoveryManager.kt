/*
 * Contract for running device discovery over a chosen set of methods, and for controlling and
 * watching the subnet address scan. Results come as Rx streams wrapped in DataResult: a list for a
 * full discovery, or a single result when one address is scanned.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.mac.DeviceId
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

interface DiscoveryManager {

    val allTimeResultsCache: Flowable<Map<DeviceId, DiscoveryResult>>

    fun discover(
        subscribeDiscoveryTypes: List<DiscoveryType> = DEFAULT_DISCOVERY_TYPES
    ): Observable<DataResult<List<DiscoveryResult>>>

    fun ipScan(
        ip: String,
        subscribeDiscoveryTypes: List<DiscoveryType> = DEFAULT_DISCOVERY_TYPES
    ): Observable<DataResult<DiscoveryResult>>

    fun subnetDiscoveryWhileAppInForeground(): Completable

    fun observeStatus(): Observable<SubnetScanStatus>

    fun stopSubnetScan(): Completable

    fun restartSubnetScan(): Completable

    /**
     * Ordinals feed DiscoveredDevice.id, so adding or reordering these constants changes the ids
     * of devices.
     */
    @Suppress("unused")
    enum class DiscoveryType {
        UBNT,
        SUBNET,
        MDNS,
        MYSELF,
        GATEWAY,
        AP,
        UPNP,
        MIKROTIK,
        UNIFI,
        UBNT_TCP_SPEEDTEST,
        UBNT_HTTP_SPEEDTEST
    }

    data class SubnetScanStatus(
        private val connectionId: String?,
        val addressScanRunning: Boolean,
        val addressScanProgress: Int,
        val addressScanFinished: Boolean,
        val reachableDevices: Int,
        val allDevicesCount: Int
    ) {
        /**
         * A status with no connection id counts as disabled; connectionId is private but still
         * takes part in the data class equals and hashCode.
         */
        val enabled: Boolean
            get() {
                return connectionId != null
            }
    }

    companion object {

        const val ALL_TIME_RESULTS_MAP_TICK_INTERVAL_MILLIS = 1_000L

        /**
         * Holds all eleven types, so callers that pass nothing get every method; the order differs
         * from the enum's declaration order.
         */
        private val DEFAULT_DISCOVERY_TYPES: List<DiscoveryType> = listOf(
            DiscoveryType.SUBNET,
            DiscoveryType.UBNT,
            DiscoveryType.UPNP,
            DiscoveryType.MDNS,
            DiscoveryType.MYSELF,
            DiscoveryType.GATEWAY,
            DiscoveryType.AP,
            DiscoveryType.MIKROTIK,
            DiscoveryType.UNIFI,
            DiscoveryType.UBNT_TCP_SPEEDTEST,
            DiscoveryType.UBNT_HTTP_SPEEDTEST
        )
    }
}
