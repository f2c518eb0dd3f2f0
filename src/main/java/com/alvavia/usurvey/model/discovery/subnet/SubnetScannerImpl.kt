/*
 * Scans an IPv4 subnet by pinging each host address, probing reachable hosts over NetBIOS and
 * SNMP, and merging the results with the neighbour table and vendor directory into a device map.
 * Several generator flowables share one synchronized address counter, so each address is handed
 * out once and all of them stop after the capped range is used up. Results are batched in 500 ms
 * windows, joined with neighbour entries, folded into `devices` by `updateDevices`, and counted
 * toward progress. Each state change pushes a fresh snapshot into `statusSubject`, which
 * `observeStatus` exposes.
 */
package com.alvavia.usurvey.model.discovery.subnet

import com.alvavia.lib.utils.rx.single.completeOnSuccess
import com.alvavia.usurvey.logging.Logging.withTreadPrefix
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.discovery.netbios.Netbios
import com.alvavia.usurvey.model.discovery.snmp.Snmp
import com.alvavia.usurvey.model.network.neighbours.NetworkNeighbours
import com.alvavia.usurvey.model.vendor.Vendor
import com.alvavia.usurvey.utility.IPUtils
import com.alvavia.usurvey.utility.share
import io.reactivex.Completable
import io.reactivex.Emitter
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.lang.System.currentTimeMillis
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import kotlin.math.min
import timber.log.Timber

class SubnetScannerImpl(
    override val params: SubnetScanner.Params,
    private val neighbours: NetworkNeighbours,
    private val vendorManager: Vendor.Manager,
    private val netbios: Netbios,
    private val snmp: Snmp
) : SubnetScanner {

    /**
     * `requireNotNull` makes construction fail with `IllegalArgumentException` when `IPUtils`
     * cannot derive a subnet or broadcast address from the device IP and netmask.
     */
    private val subnetAddressNumeric = requireNotNull(IPUtils.subnetAddress(params.deviceIp, params.netmask))
    private val subnetIP = IPUtils.longToIp2(subnetAddressNumeric)
    private val broadcastAddressNumeric = requireNotNull(IPUtils.broadcastAddress(params.deviceIp, params.netmask))
    private val broadcastIP = IPUtils.longToIp2(broadcastAddressNumeric)
    /**
     * Usable hosts exclude the subnet and broadcast addresses. A /24 gives 255 - 1 = 254, and a
     * /21 gives 2046, capped to 1024. For a /31 or /32 the value is 0 or -1, so the scan counts as
     * finished at once.
     */
    private val addressPoolSize = min(broadcastAddressNumeric - subnetAddressNumeric - 1, SUBNET_DISCOVERY_ADDRESS_COUNT_LIMIT)

    private val devices: MutableMap<String, SubnetScanner.Device> = mutableMapOf()
    private var scannerSubscribed: Boolean = false;

    /**
     * This is the next address to hand out. It is shared by all generator flowables and advanced
     * only through `getAndIncrementIpToScan`.
     */
    private var addressToPing: Long = subnetAddressNumeric + 1

    private var testedAddressCount: Int = 0

    private val finished: Boolean
        get() = testedAddressCount.toLong() >= addressPoolSize

    private val running: Boolean
        get() = !finished && scannerSubscribed

    /**
     * This is recomputed on every read. The device values are copied into a set, so each emitted
     * status is a snapshot.
     */
    private val currentStatus get() = SubnetScanner.Status(running, finished, testedAddressCount, addressPoolSize, subnetIP, broadcastIP, devices.values.toSet())

    /**
     * This keeps the latest status, so a new observer immediately receives the current progress
     * and device set.
     */
    private val statusSubject = BehaviorSubject.createDefault(currentStatus)

    /**
     * Each mapped flowable pulls addresses from the shared counter and pings them on the io
     * scheduler. Their merged output is grouped into timed buffers keyed by IP.
     */
    private val subnetScan: Completable = (0..params.testThreads).map { _ ->
        ipAddressToScanFlowable()
            .flatMapSingle { singleIPScan(it) }
            .subscribeOn(Schedulers.io())
    }
        .let { Flowable.merge(it) }
        .buffer(BUFFER_TIMESPAN_MILLIS, TimeUnit.MILLISECONDS, Schedulers.io())
        .onBackpressureBuffer()
        .map { it.associateBy { it.ipAddress } }
        .flatMapSingle { scanResults ->
            val resultSingle = neighbourDevices()
                .map { it.associateBy { it.ip } }
                .map { neighbours ->
                    val result = mutableMapOf<String, SubnetScanner.Device>()

                    // Every neighbour-table entry is reported in each batch, even if it was not
                    // scanned in this buffer. In that case the reachability and probe results are
                    // null.
                    neighbours.forEach { (neighbourIP, neighbourDevice) ->
                        val scanResult = scanResults[neighbourIP]
                        result[neighbourIP] = SubnetScanner.Device(neighbourIP, currentTimeMillis(), neighbourDevice.mac, neighbourDevice.vendor, scanResult?.reachable, scanResult?.netbiosResult, scanResult?.snmpResult)
                    }
                    // Scanned addresses that have no neighbour entry keep their ping and probe
                    // results but have no MAC or vendor.
                    scanResults.filterKeys { !neighbours.containsKey(it) }.forEach { (ipAddress, scanResult) ->
                        result[ipAddress] = SubnetScanner.Device(ipAddress, currentTimeMillis(), null, null, scanResult.reachable, scanResult.netbiosResult, scanResult.snmpResult)
                    }

                    result
                }

            // Progress advances by the number of distinct IPs in this buffer, and it is tied to
            // the batch result through `completeOnSuccess`.
            val incrementCompletable = Completable.create { emitter ->
                incrementTestedAddressCount(scanResults.size)
                emitter.onComplete()
            }

            resultSingle.completeOnSuccess(incrementCompletable)
        }.flatMapCompletable { devices ->
            Completable.create { emitter ->
                updateDevices(devices)
                emitter.onComplete()
            }
        }
        .doOnSubscribe { updateScannerSubscriptionStatus(true) }
        .doOnDispose { updateScannerSubscriptionStatus(false) }
        .subscribeOn(Schedulers.io())
        .share()

    @Synchronized
    internal fun updateDevices(newDevices: Map<String, SubnetScanner.Device>) {
        // This runs under the instance lock, so concurrent batches and status reads never see the
        // map half updated.
        newDevices.forEach inner@{ (ip, newDevice) ->

            // We need one of those flags for this device to be included in this Map
            if (newDevice.reachable != true && newDevice.hwAddress == null) return@inner

            val existingDevice = devices[ip]

            if (existingDevice == null) {
                devices[ip] = newDevice
                return@inner
            }

            // A known device is only updated when the new record brings a missing reachability flag or hardware address
            if ((existingDevice.hwAddress != null || newDevice.hwAddress == null)
                && (existingDevice.reachable != null || newDevice.reachable == null)) return@inner

            // Non-null new fields override old ones, and the timestamp is renewed. Example:
            // existing hw=AA, reachable=null, plus new hw=null, reachable=true, gives hw=AA,
            // reachable=true.
            devices[ip] = SubnetScanner.Device(ip,
                currentTimeMillis(),
                newDevice.hwAddress ?: existingDevice.hwAddress,
                newDevice.vendor ?: existingDevice.vendor,
                newDevice.reachable ?: existingDevice.reachable,
                newDevice.netbios ?: existingDevice.netbios,
                newDevice.snmp ?: existingDevice.snmp
            )
        }

        // A status is emitted even when no entry changed in this call.
        refreshStatus()
    }

    /**
     * Synchronization keeps two generators from receiving the same address.
     */
    @Synchronized
    private fun getAndIncrementIpToScan() = addressToPing++

    @Synchronized
    internal fun incrementTestedAddressCount(testedDevices: Int) {
        testedAddressCount += testedDevices
        refreshStatus()
    }

    @Synchronized
    private fun updateScannerSubscriptionStatus(subscribed: Boolean) {
        scannerSubscribed = subscribed
        refreshStatus()
    }

    /**
     * Every caller here holds the instance lock, so `currentStatus` reads a consistent `devices`
     * map and counter.
     */
    private fun refreshStatus() {
        statusSubject.onNext(currentStatus)
    }

    private fun ipAddressToScanFlowable(): Flowable<String> {
        return Flowable.generate(Consumer<Emitter<Long>> { emitter ->
            val numericAddressToScan = getAndIncrementIpToScan()
            // Addresses run from the subnet address + 1 for addressPoolSize addresses; the counter
            // is shared, so the flowables together complete once it passes the capped range.
            when {
                numericAddressToScan <= subnetAddressNumeric + addressPoolSize -> emitter.onNext(numericAddressToScan)
                else -> emitter.onComplete()
            }
        })
            .map { IPUtils.longToIp2(it) }
            .doOnNext { Timber.v(("IP to scan generated - $it").withTreadPrefix()) }
    }

    /**
     * Lookup or ping failures are reported as `onError` and then turned into `false` by
     * `onErrorReturn`, so one bad address does not end the subnet scan.
     */
    private fun singleIPScan(address: String): Single<ScanResult> = Single.create<Boolean> { emitter ->
        try {
            emitter.onSuccess(InetAddress.getByName(address).isReachable(params.singleIpTimeoutMillis.toInt()))
        } catch (error: Throwable) {
            emitter.onError(error)
        }
    }.onErrorReturn { false }
        .flatMap { reachable ->
            when (reachable) {
                // NetBIOS and SNMP are queried only for reachable hosts, with both probes using
                // the same per-IP timeout and zipped into one result.
                true -> Singles.zip(
                    netbios.scanIPAddress(address, params.singleIpTimeoutMillis),
                    snmp.scanIPAddress(address, params.singleIpTimeoutMillis)
                )
                    .map { (netbiosResult, snmpResult) ->
                        ScanResult(address, reachable, netbiosResult, snmpResult)
                    }
                false -> Single.just(ScanResult(address, reachable, null, null))
            }

        }

    /**
     * The neighbour table and vendor directory are fetched again on every call, and each
     * neighbour's vendor is looked up by its MAC.
     */
    internal fun neighbourDevices() = Singles
        .zip(neighbours.getNeighbours(), vendorManager.directory)
        .map { (neighbours, vendorDirectory) ->
            neighbours.map { NeighbourDevice(it.ip, it.mac, vendorDirectory.getVendor(it.mac)) }
        }

    override fun observeStatus(): Observable<SubnetScanner.Status> = statusSubject

    override fun scanSubnet(): Completable = subnetScan

    /**
     * This scans one address on demand and builds a `Device` without touching `devices`, the
     * counters or the status subject.
     */
    override fun directIpScan(ipAddress: String): Single<SubnetScanner.Device> = singleIPScan(ipAddress)
        .flatMap { pingResult ->
            neighbourDevices()
                .map { neighbourDevices ->
                    val neighbourDevice = neighbourDevices.firstOrNull { it.ip == ipAddress }
                    SubnetScanner.Device(ipAddress,
                        currentTimeMillis(),
                        neighbourDevice?.mac,
                        neighbourDevice?.vendor,
                        pingResult.reachable,
                        pingResult.netbiosResult,
                        pingResult.snmpResult
                    )
                }
        }
        .subscribeOn(Schedulers.io())


    /**
     * This holds one probe outcome. `netbiosResult` and `snmpResult` stay null when the host did
     * not answer the ping.
     */
    internal data class ScanResult(
        val ipAddress: String,
        val reachable: Boolean,
        val netbiosResult: Netbios.Result?,
        val snmpResult: Snmp.Result?
    )

    internal data class NeighbourDevice(val ip: String, val mac: HwAddress, val vendor: Vendor?)

    companion object {
        // This is the window over which single-IP results are collected before they are merged
        // into the device map.
        private const val BUFFER_TIMESPAN_MILLIS = 500L
        // This is the upper bound on host addresses scanned per subnet, which limits large
        // networks to 1024 probes.
        private const val SUBNET_DISCOVERY_ADDRESS_COUNT_LIMIT = 1024L
    }

}
