/*
 * Merges device sightings from many discovery protocols into one list of per-device results and
 * publishes it as a shared stream. updateResults stores each incoming device in a per-protocol map
 * under the instance lock. On each timer tick or device-record change, the combiner takes the same
 * lock and groups entries that share a hardware or IP address into one holder. It then drops stale
 * entries and builds DiscoveryResult objects with vendor, hostname, stored device record and
 * mapped device type. Alongside, a hostname cycle resolves every known IP into hostnameResults for
 * later combinations to read; it runs only while the combined stream has a subscriber.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.mac.DeviceId
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.device.DeviceInfo
import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.discovery.DiscoveredDevice
import com.alvavia.usurvey.model.discovery.DiscoveryManager.DiscoveryType
import com.alvavia.usurvey.model.discovery.ap.ApDiscovery
import com.alvavia.usurvey.model.discovery.gateway.GatewayDiscovery
import com.alvavia.usurvey.model.discovery.mdns.MDns
import com.alvavia.usurvey.model.discovery.mikrotik.MikrotikDiscovery
import com.alvavia.usurvey.model.discovery.myself.MyselfDiscovery
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.model.discovery.result.type.DeviceTypeMapper
import com.alvavia.usurvey.model.discovery.speedtest.local.UbntHttpSpeedtestDiscovery
import com.alvavia.usurvey.model.discovery.speedtest.tcp.UbntTcpSpeedtestDiscovery
import com.alvavia.usurvey.model.discovery.subnet.SubnetScanner
import com.alvavia.usurvey.model.discovery.ubnt.UbntDiscovery
import com.alvavia.usurvey.model.discovery.unifi.UnifiDiscovery
import com.alvavia.usurvey.model.discovery.upnp.Upnp
import com.alvavia.usurvey.utility.ignoreErrors
import com.alvavia.usurvey.utility.ipAddressTocannonnicalHostNameDifferentThanAddress
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

/**
 * Holds mutable per-protocol state in plain HashMaps. Within this class every read and write of
 * them happens inside synchronized on this instance: in updateResults, the combiner map step and
 * the hostname cycle.
 */
class DiscoverySourceCombinerImpl(
    private val id: String, //ID used in log messages
    private val resultsIntervalMillis: Long,
    private val lastSeenTresholdMillis: Long,
    private val deviceManager: DeviceManager,
    private val deviceTypeMapper: DeviceTypeMapper
) : DiscoverySourceCombiner {

    companion object {
        /**
         * Serves both as the tick period of the hostname cycle and as the pause after each stored
         * batch of names.
         */
        private const val HOSTNAME_UPDATE_INTERVAL_MILLIS = 500L
    }

    /**
     * Keyed by hardware address, so a UBNT device that changes IP replaces its earlier entry. The
     * Mikrotik map below is keyed the same way.
     */
    val ubntResults = HashMap<HwAddress, UbntDiscovery.Device>()
    val mikrotikResults = HashMap<HwAddress, MikrotikDiscovery.Device>()

    //Results from any protocols
    val subnetScannerResults = HashMap<String, SubnetScanner.Device>()
    /**
     * Keyed by IP. Unlike the other maps, a new report for the same IP is merged with the old one
     * rather than replacing it (see updateMdnsScanResult).
     */
    val mdnsResults = HashMap<String, MDns.Device>()
    /**
     * Keyed by IP string, so a newer report for the same IP replaces the old one. The same holds
     * for the UPnP, UniFi and speedtest maps below.
     */
    val apResults = HashMap<String, ApDiscovery.Device>()
    //IP => hostname results
    val hostnameResults = HashMap<String, String>()
    val upnpResults = HashMap<String, Upnp.Device>()
    val unifiResults = HashMap<String, UnifiDiscovery.Device>()
    val ubntTcpSpeedtestResults = HashMap<String, UbntTcpSpeedtestDiscovery.Device>()
    val ubntHttpSpeedtestResults = HashMap<String, UbntHttpSpeedtestDiscovery.Device>()
    /**
     * Single slots: a new gateway or self report replaces the previous one, and within one
     * updateResults batch the last one wins.
     */
    var gateway: GatewayDiscovery.Device? = null
    var myself: MyselfDiscovery.Device? = null

    /**
     * Reverse-resolves every currently known IP on the io scheduler and merges the names into
     * hostnameResults. Lookups run one at a time through concatMapSingle, so a slow batch delays
     * the next one instead of overlapping it.
     */
    private val periodicalHostnameUpdate =
        Observable.interval(HOSTNAME_UPDATE_INTERVAL_MILLIS, HOSTNAME_UPDATE_INTERVAL_MILLIS, TimeUnit.MILLISECONDS, Schedulers.io())
            .toFlowable(BackpressureStrategy.DROP)
            .concatMapSingle {
                Timber.v(Logging.withTreadPrefix("Hostname update cycle $id started"))
                // The address set is copied under the lock, and the lock is released before the
                // lookups run. This keeps updateResults and the combiner from waiting on name
                // resolution.
                val allAddresses = synchronized(this) {getAllIpAddresses()}

                // Empty address strings are skipped before the lookup. A lookup runs to completion;
                // ticks that arrive meanwhile beyond a small buffer are dropped.
                rxSingle {reverseDnsLookup(allAddresses.filter {it.isNotEmpty()})}
            }
            .switchMapCompletable { hostnames ->
                rxCompletable {
                    // The labelled this is required because inside rxCompletable the receiver is
                    // the CoroutineScope, and a plain this would lock a different object than
                    // updateResults does. Names are added or overwritten but never removed, so an
                    // IP keeps its last resolved name when a later lookup yields none.
                    synchronized(this@DiscoverySourceCombinerImpl){hostnameResults.putAll(hostnames)}
                    //pause before the cycle is reported as finished
                    delay(HOSTNAME_UPDATE_INTERVAL_MILLIS)
                    // If the next batch arrives during the pause, switchMapCompletable cancels
                    // this block and this finish line is skipped. The names were already stored
                    // before the pause.
                    Timber.v(Logging.withTreadPrefix("Hostname update cycle $id finish"))
                }
            }

    /**
     * Merging this into the results stream ties the hostname cycle to the combiner subscription:
     * it starts and is disposed together with combinerObservable.
     */
    private val subscribedWithResults = Completable.merge(listOf(periodicalHostnameUpdate))
        .ignoreErrors()

    /**
     * Rebuilds the full list whenever the device manager emits and on every resultsIntervalMillis
     * tick. combineLatest emits nothing until the device manager has emitted once; the interval's
     * first tick comes at once. replay(1).refCount() shares one upstream among subscribers, hands
     * each new subscriber the latest list, and disposes the upstream when the last subscriber
     * leaves.
     */
    private val combinerObservable = Observables.combineLatest(
                deviceManager.observeAll().toObservable(),
                Observable.interval(0, resultsIntervalMillis, TimeUnit.MILLISECONDS)
            )
            .map { (deviceRecords, _) ->
                synchronized(this) {
                    // Runs under the same lock as updateResults, so a combination never sees a
                    // batch half applied.
                    createDiscoveryResultList(deviceRecords)
                }
            }
            .mergeWith(subscribedWithResults)
            .doOnNext { Timber.v(Logging.withTreadPrefix("New discovery cache results for ID: $id, count: ${it.size}")) }
            .doOnError { Timber.e(it, Logging.withTreadPrefix("Combiner error occured")) }
            .doFinally { Timber.v(Logging.withTreadPrefix("Disposing combiner")) }
            .subscribeOn(Schedulers.io())
            .replay(1)
            .refCount()

    /**
     * Maps each IP to the name the extension returns. Addresses for which it returns null are left
     * out, so they never overwrite an earlier name in hostnameResults.
     */
    private fun reverseDnsLookup(addresses: List<String>): Map<String, String> = addresses
        .mapNotNull { address -> address.ipAddressTocannonnicalHostNameDifferentThanAddress()?.let { address to it } }
        .toMap()

    /**
     * Must be called under the instance lock, since the maps it reads are written by
     * updateResults. The LinkedHashSet drops duplicates, such as one IP reported by both the
     * subnet scan and mDNS, so each address is looked up once per cycle. Both IPv4 and IPv6 forms
     * are gathered for UBNT and Mikrotik entries.
     */
    internal fun getAllIpAddresses(): Set<String> {
        val allIpAddresses = LinkedHashSet<String>()
        allIpAddresses.addAll(subnetScannerResults.keys)
        allIpAddresses.addAll(ubntResults.values.mapNotNull { it.ipv4Address?.hostAddress })
        allIpAddresses.addAll(ubntResults.values.mapNotNull { it.ipv6Address?.hostAddress })
        allIpAddresses.addAll(unifiResults.values.mapNotNull { it.ipv4Address?.hostAddress })
        allIpAddresses.addAll(mikrotikResults.values.mapNotNull { it.ipv4Address?.hostAddress })
        allIpAddresses.addAll(mikrotikResults.values.mapNotNull { it.ipv6Address?.hostAddress })
        allIpAddresses.addAll(ubntTcpSpeedtestResults.values.mapNotNull { it.ipv4Address?.hostAddress })
        allIpAddresses.addAll(mdnsResults.keys)
        allIpAddresses.addAll(upnpResults.keys)
        return allIpAddresses
    }

    //Combines discovery result cache to set of discovery results
    private fun asDiscoveryResults(
        resultsHolders: List<ResultsHolder>,
        deviceRecordsMap: Map<DeviceId, DeviceInfo>
    ): List<DiscoveryResult> {
        val discoveryResults = ArrayList<DiscoveryResult>()
        // One timestamp serves the whole pass, so every holder is aged against the same instant.
        val currentTime = System.currentTimeMillis()

        resultsHolders.forEach {resultsHolder ->
            val subnetScannerResult = resultsHolder.subnetResult
            // Only UBNT, Mikrotik, AP, self, gateway and UniFi entries are aged out here. Subnet,
            // mDNS, UPnP and speedtest entries are used regardless of age.
            val ubntResult = resultsHolder.ubntResult?.run { nullWhenOverLastSeenTreshold(currentTime, lastSeenTresholdMillis) }
            val mikrotikResult = resultsHolder.mikrotikResult?.run { nullWhenOverLastSeenTreshold(currentTime, lastSeenTresholdMillis) }
            val mdnsResult = resultsHolder.mdnsResult
            val upnpResult = resultsHolder.upnpResult
            val apResult = resultsHolder.apResult?.run { nullWhenOverLastSeenTreshold(currentTime, lastSeenTresholdMillis) }
            val myselfResult = resultsHolder.myselfResult?.run { nullWhenOverLastSeenTreshold(currentTime, lastSeenTresholdMillis) }
            val gatewayResult = resultsHolder.gatewayResult?.run { nullWhenOverLastSeenTreshold(currentTime, lastSeenTresholdMillis) }
            val unifiResult = resultsHolder.unifiResult?.run { nullWhenOverLastSeenTreshold(currentTime, lastSeenTresholdMillis) }
            val ubntTcpSpeedtestResult = resultsHolder.ubntTcpSpeedtestResult
            val ubntHttpSpeedtestResult = resultsHolder.ubntHttpSpeedtestResult

            // Hardware address priority is self report, then Mikrotik, UBNT, UniFi, subnet scan.
            // Expired entries were already nulled above, so an old UBNT sighting cannot supply the
            // address.
            val hwAddress = (myselfResult?.hwAddress
                ?: mikrotikResult?.hwAddress
                ?: ubntResult?.hwAddress
                ?: unifiResult?.hwAddress
                ?: subnetScannerResult?.hwAddress)

            // IP priority differs from hardware priority: UBNT comes before Mikrotik, and the self
            // report is only fourth. This IP is the key used to pick the hostname below.
            val ipAddressString = ubntResult?.ipAddressString
                ?: mikrotikResult?.ipAddressString
                ?: unifiResult?.ipAddressString
                ?: myselfResult?.ipAddressString
                ?: gatewayResult?.ipAddressString
                ?: subnetScannerResult?.ipAddressString
                ?: mdnsResult?.ipAddressString
                ?: upnpResult?.ipAddressString
                ?: apResult?.ipAddressString
                ?: ubntTcpSpeedtestResult?.ipAddressString

            // Vendor comes only from self, UBNT, Mikrotik, UPnP and subnet entries, in that order,
            // and stays null if none of them has one.
            val vendor = myselfResult?.vendor
                ?: ubntResult?.vendor
                ?: mikrotikResult?.vendor
                ?: upnpResult?.vendor
                ?: subnetScannerResult?.vendor

            // Only sources still present after ageing are recorded, keyed by discovery type.
            val discoveryRecords = mutableMapOf<DiscoveryType, DiscoveredDevice>()
            if (subnetScannerResult != null) discoveryRecords[DiscoveryType.SUBNET] = subnetScannerResult
            if (ubntResult != null) discoveryRecords[DiscoveryType.UBNT] = ubntResult
            if (mikrotikResult != null) discoveryRecords[DiscoveryType.MIKROTIK] = mikrotikResult
            if (mdnsResult != null) discoveryRecords[DiscoveryType.MDNS] = mdnsResult
            if (upnpResult != null) discoveryRecords[DiscoveryType.UPNP] = upnpResult
            if (apResult != null) discoveryRecords[DiscoveryType.AP] = apResult
            if (myselfResult != null) discoveryRecords[DiscoveryType.MYSELF] = myselfResult
            if (gatewayResult != null) discoveryRecords[DiscoveryType.GATEWAY] = gatewayResult
            if (unifiResult != null) discoveryRecords[DiscoveryType.UNIFI] = unifiResult
            if (ubntTcpSpeedtestResult != null) discoveryRecords[DiscoveryType.UBNT_TCP_SPEEDTEST] = ubntTcpSpeedtestResult
            if (ubntHttpSpeedtestResult != null) discoveryRecords[DiscoveryType.UBNT_HTTP_SPEEDTEST] = ubntHttpSpeedtestResult

            // A holder whose every entry expired yields nothing. A device therefore drops out of
            // the list once all its timed sources pass lastSeenTresholdMillis and it has no
            // untimed ones.
            if (discoveryRecords.isNotEmpty()) {
                // Hostname and stored device record are looked up only by the chosen IP and
                // hardware address. Either stays null when its key is null or has no entry.
                val hostname = ipAddressString?.let { hostnameResults[it] }
                val recordedNetworkDevice = hwAddress?.let { deviceRecordsMap[DeviceId.asDeviceId(it)] }
                val discoveryResult = DiscoveryResult(
                    hwAddress, hostname, recordedNetworkDevice, vendor, null, internalResults = discoveryRecords
                )
                // The mapper sees the result before its type is set; the copy adds the type to the
                // result that goes into the list.
                val deviceType = deviceTypeMapper.getDeviceType(discoveryResult)
                discoveryResults.add(discoveryResult.copy(deviceType = deviceType))
            }
        }
        return discoveryResults
    }

    private fun createDiscoveryResultList(deviceRecordsMap: Map<DeviceId, DeviceInfo>): List<DiscoveryResult> {
        // holdersByHwAddress and holdersByIpAddress point each address at the holder that last
        // took a device with it. holderHwAddresses records the hardware address a holder was
        // given. ResultsHolder is not a data class, so it is keyed by identity.
        val holdersByHwAddress = LinkedHashMap<HwAddress, ResultsHolder>()
        val holdersByIpAddress = LinkedHashMap<String, ResultsHolder>()
        val holderHwAddresses = LinkedHashMap<ResultsHolder, HwAddress>()

        val resultsHolders = mutableListOf<ResultsHolder>()

        //Puts the device into the holder matching its HW address or IP address, or into a new holder
        fun <T : DiscoveredDevice> collect(
            device: T,
            hwAddressOf: (T) -> HwAddress?,
            ipAddressOf: (T) -> String?,
            currentResultOf: (ResultsHolder) -> T?,
            assign: (ResultsHolder, T) -> Unit
        ) {
            val hwAddress = hwAddressOf(device)
            val ipAddress = ipAddressOf(device)
            val holderByHwAddress = hwAddress?.let { holdersByHwAddress[it] }
            val holderByIpAddress = ipAddress?.let { holdersByIpAddress[it] }
                ?.takeIf { holder ->
                    val knownHwAddress = holderHwAddresses[holder]
                    hwAddress == null || knownHwAddress == null || knownHwAddress == hwAddress
                }
            // The found holder is reused only if its slot for this protocol is empty, so two
            // devices of one protocol never share a holder. Otherwise a new holder starts, for
            // example for a second UBNT entry with the same IP as the first.
            val resultsHolder = (holderByHwAddress ?: holderByIpAddress)
                ?.takeIf { currentResultOf(it) == null }
                ?: ResultsHolder().also { resultsHolders.add(it) }
            assign(resultsHolder, device)
            // The indexes are overwritten to point at this holder, so later devices with these
            // addresses join the newest holder. A holder found by IP gains the device's hardware
            // address here.
            if (hwAddress != null) {
                holdersByHwAddress[hwAddress] = resultsHolder
                holderHwAddresses[resultsHolder] = hwAddress
            }
            if (ipAddress != null) holdersByIpAddress[ipAddress] = resultsHolder
        }

        // The call order sets matching priority: subnet entries seed holders first, then self and
        // gateway, then the remaining protocols. Sources passed with no hardware address (gateway,
        // mDNS, UPnP, AP, speedtest) can join a holder only by IP.
        subnetScannerResults.entries.forEach {
            collect(it.value, {it.hwAddress}, {it.ipAddressString}, {it.subnetResult}, {resultsHolder, subnetResult -> resultsHolder.subnetResult = subnetResult})
        }

        myself?.let {
            collect(it, {it.hwAddress}, {it.ipAddressString}, {it.myselfResult}, {resultsHolder, myselfResult -> resultsHolder.myselfResult = myselfResult})
        }
        gateway?.let {
            collect(it, {null}, {it.ipAddressString}, {it.gatewayResult}, {resultsHolder, gatewayResult -> resultsHolder.gatewayResult = gatewayResult})
        }
        ubntResults.entries.forEach {
            collect(it.value, {it.hwAddress}, {it.ipAddressString}, {it.ubntResult}, {resultsHolder, ubntResult -> resultsHolder.ubntResult = ubntResult })
        }
        mikrotikResults.entries.forEach {
            collect(it.value, {it.hwAddress}, {it.ipAddressString}, {it.mikrotikResult}, {resultsHolder, mikrotikResult -> resultsHolder.mikrotikResult = mikrotikResult })
        }
        mdnsResults.entries.forEach {
            collect(it.value, {null}, {it.ipAddressString}, {it.mdnsResult}, {resultsHolder, mdnsResult -> resultsHolder.mdnsResult = mdnsResult })
        }
        upnpResults.entries.forEach {
            collect(it.value, {null}, {it.ipAddressString}, {it.upnpResult}, {resultsHolder, upnpResult -> resultsHolder.upnpResult = upnpResult })
        }
        apResults.entries.forEach {
            collect(it.value, {null}, {it.ipAddressString}, {it.apResult}, {resultsHolder, apResult -> resultsHolder.apResult = apResult })
        }
        unifiResults.entries.forEach {
            collect(it.value, {it.hwAddress}, {it.ipAddressString}, {it.unifiResult}, {resultsHolder, unifiResult -> resultsHolder.unifiResult = unifiResult })
        }
        ubntTcpSpeedtestResults.entries.forEach {
            collect(it.value, {null}, {it.ipAddressString}, {it.ubntTcpSpeedtestResult}, {resultsHolder, ubntTcpSpeedtestResult -> resultsHolder.ubntTcpSpeedtestResult = ubntTcpSpeedtestResult })
        }
        ubntHttpSpeedtestResults.entries.forEach {
            collect(it.value, {null}, {it.ipAddressString}, {it.ubntHttpSpeedtestResult}, {resultsHolder, ubntHttpSpeedtestResult -> resultsHolder.ubntHttpSpeedtestResult = ubntHttpSpeedtestResult })
        }

        return asDiscoveryResults(resultsHolders, deviceRecordsMap)
    }

    /**
     * Returns null when the device was last seen more than tresholdMillis before currentTime. For
     * example, with a threshold of 30000, lastSeen 30001 ms ago gives null, while exactly 30000 ms
     * ago keeps the device.
     */
    private fun <T : DiscoveredDevice> T.nullWhenOverLastSeenTreshold(currentTime: Long, tresholdMillis: Long): T? {
        //Check if device was not found too long ago
        return if (currentTime - (lastSeen) > tresholdMillis) null else this
    }

    /**
     * The update methods only add or replace entries and nothing in this class removes them.
     * Ageing happens only when results are combined.
     */
    private fun updateSubnetScanResult(result: SubnetScanner.Device) {
        subnetScannerResults[result.ipAddressString] = result
    }

    private fun updateUbntScanResult(result: UbntDiscovery.Device) {
       ubntResults[result.hwAddress] = result
    }

    private fun updateMikrotikScanResult(result: MikrotikDiscovery.Device) {
        mikrotikResults[result.hwAddress] = result
    }

    private fun updateAPScanResult(result: ApDiscovery.Device) {
        apResults[result.ipAddressString] = result
    }

    private fun updateUnifiScanResult(result: UnifiDiscovery.Device) {
        unifiResults[result.ipAddressString] = result
    }

    private fun updateUbntTcpSpeedtestScanResult(result: UbntTcpSpeedtestDiscovery.Device) {
        ubntTcpSpeedtestResults[result.ipAddressString] = result
    }

    private fun updateUbntHttpSpeedtestScanResult(result: UbntHttpSpeedtestDiscovery.Device) {
        ubntHttpSpeedtestResults[result.ipAddressString] = result
    }

    /**
     * mDNS reports for one IP are merged. Services from both are kept in a key-sorted TreeMap, and
     * for a duplicate key the new value wins; every other field comes from the new result.
     * Example: old {a:1, b:2} plus new {b:3, c:4} gives {a:1, b:3, c:4}.
     */
    private fun updateMdnsScanResult(result: MDns.Device) {
        val existingResult = mdnsResults[result.ipAddressString]
        if (existingResult != null) {
            val combinedMap = TreeMap(existingResult.servicesMap)
            combinedMap.putAll(result.servicesMap)
            mdnsResults[result.ipAddressString] = result.copy(servicesMap = combinedMap)
        } else {
            mdnsResults[result.ipAddressString] = result
        }
    }

    private fun updateUpnpScanResult(result: Upnp.Device) {
        upnpResults[result.ipAddressString] = result
    }

    private fun updateMyselfResult(result: MyselfDiscovery.Device) {
        myself = result
    }

    private fun updateGatewayResult(result: GatewayDiscovery.Device) {
        gateway = result
    }

    /**
     * Returns the shared stream; the first subscription starts both the combiner and the hostname
     * cycle.
     */
    override fun observeCombinedResults() = combinerObservable

    /**
     * Nothing is stored until the returned Completable is subscribed. The batch is then applied on
     * the subscribing thread under the instance lock, and the Completable completes after it.
     */
    override fun updateResults(results: List<DiscoveredDevice>): Completable = Completable.create {
        synchronized(this) {
            results.forEach { result ->
                when (result) {
                    is SubnetScanner.Device -> updateSubnetScanResult(result)
                    is UbntDiscovery.Device -> updateUbntScanResult(result)
                    is MikrotikDiscovery.Device -> updateMikrotikScanResult(result)
                    is MDns.Device -> updateMdnsScanResult(result)
                    is Upnp.Device -> updateUpnpScanResult(result)
                    is ApDiscovery.Device -> updateAPScanResult(result)
                    is MyselfDiscovery.Device -> updateMyselfResult(result)
                    is GatewayDiscovery.Device -> updateGatewayResult(result)
                    is UnifiDiscovery.Device -> updateUnifiScanResult(result)
                    is UbntTcpSpeedtestDiscovery.Device -> updateUbntTcpSpeedtestScanResult(result)
                    is UbntHttpSpeedtestDiscovery.Device -> updateUbntHttpSpeedtestScanResult(result)
                    else -> Timber.e(Logging.withTreadPrefix("Unknown Discovered device type - $result"))
                }
            }
        }
        // The count is the batch size, unknown types included.
        Timber.v(Logging.withTreadPrefix("Updated with ${results.size} results"))
        it.onComplete()
    }

    /**
     * One candidate device, holding at most one entry per protocol, filled by collect in
     * createDiscoveryResultList.
     */
    private class ResultsHolder(
        var subnetResult: SubnetScanner.Device? = null,
        var ubntResult: UbntDiscovery.Device? = null,
        var mikrotikResult: MikrotikDiscovery.Device? = null,
        var mdnsResult: MDns.Device? = null,
        var upnpResult: Upnp.Device? = null,
        var apResult: ApDiscovery.Device? = null,
        var myselfResult: MyselfDiscovery.Device? = null,
        var gatewayResult: GatewayDiscovery.Device? = null,
        var unifiResult: UnifiDiscovery.Device? = null,
        var ubntTcpSpeedtestResult: UbntTcpSpeedtestDiscovery.Device? = null,
        var ubntHttpSpeedtestResult: UbntHttpSpeedtestDiscovery.Device? = null
    )
}
