/*
 * Turns Android BLE advertisements and currently GATT-connected devices into a live set of
 * per-device scan results, enriched with vendor, catalog product, beacon, status and signal data.
 * The mode from scanModeOperator picks the platform scan settings. Each advertisement batch goes
 * through createResult and into one shared cache keyed by MAC, where entries are dropped 30 s
 * after they were last seen. Cache snapshots are throttled to one per second, and entries older
 * than a mode-dependent limit are marked as having no signal. scanStream joins these with the
 * polled connected devices only while the adapter is on, and scan() subscribes to it together with
 * the requested mode.
 */
package com.alvavia.usurvey.model.bluetooth.le

import android.annotation.TargetApi
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import com.alvavia.common.product.JaltatorProductCatalog
import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.analytics.AnalyticsEvent
import com.alvavia.usurvey.bluetooth.BluetoothSignalStrength
import com.alvavia.usurvey.bluetooth.BluetoothType
import com.alvavia.usurvey.logging.Logging.withTreadPrefix
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.bluetooth.BluetoothReceiver
import com.alvavia.usurvey.model.bluetooth.BluetoothScanModeOperator
import com.alvavia.usurvey.model.bluetooth.BluetoothScanType
import com.alvavia.usurvey.model.bluetooth.utils.AndroidBluetoothDeviceMixin
import com.alvavia.usurvey.model.bluetooth.vendor.BluetoothVendorDir
import com.alvavia.usurvey.model.device.DeviceType
import com.alvavia.usurvey.model.vendor.Vendor
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Flowables
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Kotlin runs the stream fields' initializers in declaration order, and each one reads only the
 * fields above it, so moving a field above one it uses would give it a null during construction.
 */
class BleScannerImpl(
    private val bluetoothManager: BluetoothManager,
    bluetoothReceiver: BluetoothReceiver,
    macVendorManager: Vendor.Manager,
    bluetoothVendorDir: BluetoothVendorDir,
    private val productCatalog: JaltatorProductCatalog,
    private val packageManager: PackageManager,
    private val beaconOperator: BluetoothLeBeacon.Operator,
    analytics: Analytics
) : BleScanner, AndroidBluetoothDeviceMixin {
    companion object {
        /**
         * At most one cache snapshot per second reaches results; snapshots in between are replaced
         * by the latest one.
         */
        private const val ANDROID_DEVICE_RESULT_THROTTLE_MILLIS = 1000L
        /**
         * Polling period for GATT-connected devices; the interval starts at 0, so the first poll
         * happens as soon as the MAC vendor directory has emitted.
         */
        private const val CONNECTED_DEVICES_CHECK_INTERVAL_MILLIS = 1000L
    }

    /**
     * Its mode stream drives both the platform scan settings in devices and the staleness limit in
     * results.
     */
    private val scanModeOperator = BluetoothScanModeOperator()

    /**
     * Periodically collect information about devices currently connected over GATT
     */
    private val connectedDevices: Flowable<Set<BleScanner.Result>> = Flowables
        .combineLatest(
            Flowable.interval(
                0,
                CONNECTED_DEVICES_CHECK_INTERVAL_MILLIS,
                TimeUnit.MILLISECONDS
            ),
            macVendorManager.directory.toFlowable()
        )
        .map<Set<BleScanner.Result>> { (_, macDir) ->
            mutableSetOf<BleScanner.Result>().also { results ->
                bluetoothManager.getConnectedDevices(BluetoothProfile.GATT)?.forEach { device ->

                    val result = createResult(
                        device = device,
                        scanResult = null,
                        macVendorDir = macDir,
                        bluetoothVendorDir = null
                    )
                    // A device whose address is missing or can't be parsed yields null and is
                    // skipped. Connected devices carry no ScanResult and no Bluetooth vendor map,
                    // so createResult gives them NORMAL status, Connected strength,
                    // isCurrentDevice and a lastSeenAt of now.
                    result?.let(results::add)
                }
            }
        }
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    /**
     * Wall-clock time at boot, computed once. Adding a ScanResult's elapsed-since-boot timestamp
     * gives epoch millis: now 1,000,000 and elapsedRealtime 400,000 give 600,000, so a result
     * stamped 399,000,000,000 ns is last seen at 999,000.
     */
    private val systemBootTimeMillis = System.currentTimeMillis() - SystemClock.elapsedRealtime()

    /**
     * switchMap disposes the running scan, which calls stopScan, and starts a new one whenever the
     * mode changes. Each emission holds only the batch from one callback; accumulation happens in
     * resultsCache. A new vendor directory re-maps and re-emits the last batch.
     */
    @Suppress("UNCHECKED_CAST")
    private val devices: Flowable<Set<BleScanner.Result>> = Flowables
        .combineLatest(
            scanModeOperator.mode.switchMap { mode -> newAndroidBleDevicesStream(mode) },
            macVendorManager.directory.toFlowable(),
            bluetoothVendorDir.vendorMap.toFlowable()
        ) { discoveredDevices, macDir, btVendorMap ->

            discoveredDevices
                .mapNotNull { scanResult ->
                    createResult(
                        device = scanResult.device,
                        scanResult = scanResult,
                        macVendorDir = macDir,
                        bluetoothVendorDir = btVendorMap
                    )
                }
                .toSet()

        }

    /**
     * Build ResultCache catalog, that keeps discovering BLE devices in list, always updating
     * last seen result device data
     *
     * Return always the same map object that stores actual cache
     */
    private val resultsCache: Flowable<ConcurrentHashMap<HwAddress, BleScanner.Result>> = devices
        .scan(ConcurrentHashMap<HwAddress, BleScanner.Result>()) { accumulator, newDevices ->

            newDevices.forEach { result ->
                if (!accumulator.containsKey(result.mac)) {
                    // Fires only when a MAC is not yet in the cache. Because entries expire after
                    // 30 s, a device that comes back later is reported again. Service UUIDs are
                    // sent in hex.
                    analytics.reportEventSynchronous(
                        AnalyticsEvent.BluetoothLeDeviceDiscovered(
                            name = result.name,
                            vendor = result.vendor?.name,
                            serviceUuids = result.services
                                .map { bleUuid -> BluetoothLe.asBleCharacteristicsID(bleUuid).toString(16) }
                                .toSet()
                        )
                    )
                }

                // The newest result replaces the older one, so lastSeenAt and strength follow the
                // latest advertisement. The key is the beacon-derived MAC when there is one, so
                // both addresses of a device share one entry.
                accumulator[result.mac] = result
            }

            // Pruning runs only when a new batch arrives, so with no advertisements stale entries
            // stay until the next one. For example, at now 100,000 the cutoff is 70,000:
            // lastSeenAt 69,999 is removed and 70,000 is kept.
            val iter = accumulator.values.iterator()
            val cutOffTimeMs = System.currentTimeMillis() - 30000L
            while (iter.hasNext()) {
                val result = iter.next()
                if (result.lastSeenAt < cutOffTimeMs) {
                    Timber.v(
                        "Removed BLE Device ${result.mac.format("")} because it reached cache timeout - 30000ms"
                            .withTreadPrefix()
                    )
                    iter.remove()
                }
            }

            // return same
            accumulator
        }

    /**
     * The cache emits the same map object each time, and later batches may change it while this
     * runs. ConcurrentHashMap iteration tolerates that, but a snapshot can mix older and newer
     * entries.
     */
    private val results: Flowable<Set<BleScanner.Result>> = Flowables
        .combineLatest<ConcurrentHashMap<HwAddress, BleScanner.Result>, BluetoothScanType, Set<BleScanner.Result>>(
            resultsCache.throttleLatest(
                ANDROID_DEVICE_RESULT_THROTTLE_MILLIS,
                TimeUnit.MILLISECONDS
            ),
            scanModeOperator.mode
        ) { cachedResults, mode ->

            val nowMillis = System.currentTimeMillis()
            // In NORMAL mode, at now 100,000 the mark is 80,000, so a device last seen at 79,000
            // is shown with Unavailable strength. It stays listed until the 30 s cache cutoff
            // removes it.
            val outdatedMark = nowMillis - when (mode) {
                BluetoothScanType.NORMAL -> 20000L
                BluetoothScanType.PERFORMANCE -> 10000L
            }

            // A fresh set is built every time. distinctUntilChanged therefore compares real
            // snapshots rather than the shared cache map with itself, which would always be equal.
            HashSet<BleScanner.Result>().apply {
                cachedResults.forEach { (_, result) ->
                    add(
                        if (result.lastSeenAt < outdatedMark)
                            result.copy(strength = BluetoothSignalStrength.Unavailable)
                        else
                            result
                    )
                }
            }

        }.distinctUntilChanged()
        .doOnNext { devices -> Timber.v("BLE scan cache emitted ${devices.size} results".withTreadPrefix()) }

    /**
     * replay(1).refCount() shares one pipeline, and so one platform scan, among all subscribers.
     * It runs while at least one subscriber exists, and a late subscriber gets the last set at
     * once. An error ends the shared stream for every subscriber.
     */
    private val scanStream: Flowable<Set<BleScanner.Result>> = bluetoothReceiver.status
        .switchMap { receiverStatus ->
            if (
                receiverStatus is BluetoothReceiver.Status.Unavailable
                || !packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
            ) {
                // device does not support Bluetooth LE technology
                Flowable.error<Set<BleScanner.Result>>(BleScanner.Error.BluetoothNotAvailableOnDevice())
            } else {
                // Any status other than Available with STATE_ON, such as turning on or off, emits
                // an empty set. switchMap also disposes the inner streams, which stops the
                // platform scan.
                if (
                    receiverStatus is BluetoothReceiver.Status.Available
                    && receiverStatus.state == BluetoothReceiver.State.STATE_ON
                ) {
                    // Emits only after both sources have emitted once. The set union keeps a
                    // connected device and its cached scan result as one entry only when the two
                    // are equal.
                    Flowable.combineLatest(
                        connectedDevices,
                        results,
                        BiFunction<Set<BleScanner.Result>, Set<BleScanner.Result>, Set<BleScanner.Result>> { onlineDevices, cachedDevices ->
                            val result = mutableSetOf<BleScanner.Result>()
                            onlineDevices.forEach(result::add)
                            cachedDevices.forEach(result::add)
                            result
                        }
                    )
                } else {
                    // The empty set clears the caller's list while the adapter is off, instead of
                    // leaving the last results shown.
                    Flowable.just<Set<BleScanner.Result>>(emptySet())
                }
            }
        }
        .replay(1)
        .refCount()

    /**
     * Get Android Bluetooth LE advertising packets stream started with the scan mode
     * matching [mode]
     */
    private fun newAndroidBleDevicesStream(mode: BluetoothScanType): Flowable<List<ScanResult>> =
        Flowable
            .create<List<ScanResult>>({ emitter ->

                val callback = object : ScanCallback() {
                    // A single result is wrapped in a list, so single and batched callbacks share
                    // one item type.
                    override fun onScanResult(callbackType: Int, result: ScanResult?) {
                        super.onScanResult(callbackType, result)
                        result?.let { emitter.onNext(listOf(it)) }
                    }

                    // Empty or null batches are dropped, so the cache never runs for a batch with
                    // nothing new in it.
                    override fun onBatchScanResults(results: MutableList<ScanResult>?) {
                        super.onBatchScanResults(results)
                        results
                            ?.takeIf { it.isNotEmpty() }
                            ?.let(emitter::onNext)
                    }

                    override fun onScanFailed(errorCode: Int) {
                        super.onScanFailed(errorCode)
                        Timber.v("Scanner error $errorCode".withTreadPrefix())
                        // onError ends this stream, and the error reaches scan subscribers through
                        // switchMap, combineLatest and scanStream.
                        emitter.onError(
                            when (errorCode) {
                                SCAN_FAILED_ALREADY_STARTED -> BleScanner.Error.MultipleScanningAtOnceNotSupported()
                                SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> BleScanner.Error.ApplicationRegistrationFailed()
                                SCAN_FAILED_FEATURE_UNSUPPORTED -> BleScanner.Error.FeatureUnsupported()
                                SCAN_FAILED_INTERNAL_ERROR -> BleScanner.Error.InternalError()
                                else -> BleScanner.Error.Unknown()
                            }
                        )
                    }
                }

                // The adapter and its LE scanner are nullable, for example on devices without
                // Bluetooth or while it is off.
                val scanner = bluetoothManager.adapter?.bluetoothLeScanner

                // With no scanner the stream stays open but never emits, so the scan ends with no
                // results and no error.
                if (scanner != null) {
                    // An empty filter list reports every advertisement; filtering by product is
                    // done later through the catalog.
                    val filters = listOf<ScanFilter>()
                    scanner.startScan(
                        filters,
                        ScanSettings.Builder()
                            .setScanMode(
                                when (mode) {
                                    // NORMAL trades latency for battery; PERFORMANCE scans
                                    // continuously at low latency.
                                    BluetoothScanType.NORMAL -> ScanSettings.SCAN_MODE_LOW_POWER
                                    BluetoothScanType.PERFORMANCE -> ScanSettings.SCAN_MODE_LOW_LATENCY
                                }
                            )
                            .build(),
                        callback
                    )
                    Timber.v("BLE Scanner started".withTreadPrefix())
                } else {
                    Timber.v("BLE Scanner could not be started, because scanner was null".withTreadPrefix())
                }

                // The scanner is looked up again on cancellation because the adapter may have
                // changed since the start. stopScan needs the same callback instance that was
                // passed to startScan.
                emitter.setCancellable {
                    val innerScanner = bluetoothManager.adapter?.bluetoothLeScanner

                    if (innerScanner != null) {
                        innerScanner.stopScan(callback)

                        Timber.v("BLE Scanner stopped".withTreadPrefix())
                    } else {
                        Timber.v("BLE Scanner could not be stopped, because scanner was null".withTreadPrefix())
                    }
                }

            }, BackpressureStrategy.LATEST)
            .doOnSubscribe { Timber.v("Ble scanner subscribe with mode $mode".withTreadPrefix()) }
            .doFinally { Timber.v("Ble scanner disposed with mode $mode".withTreadPrefix()) }
            .observeOn(Schedulers.computation())

    private fun getLastSeenAt(scanResult: ScanResult): Long =
        systemBootTimeMillis + TimeUnit.NANOSECONDS.toMillis(scanResult.timestampNanos)

    // periodic advertising interval is reported in units of 1.25 ms
    private fun getAdvertisingIntervalMs(scanResult: ScanResult): Long? =
        if (Build.VERSION.SDK_INT >= 26 && scanResult.periodicAdvertisingInterval != ScanResult.PERIODIC_INTERVAL_NOT_PRESENT) {
            (scanResult.periodicAdvertisingInterval * 1.25F).toLong()
        } else null

    private fun isBooting(scanResult: ScanResult): Boolean {
        // A missing scan record counts as not booting. The > 0 check excludes the negative value
        // ScanRecord reports when no flags are present. Flags 0x06 give 6 and 2 = 2, which means
        // booting, and 0x04 gives 0, which does not.
        val advertiseFlags = scanResult.scanRecord?.advertiseFlags ?: return false
        // advertise flag 0x02 marks a booting device
        return advertiseFlags > 0 && advertiseFlags and 2 != 0
    }

    private fun getSupportedBluetoothTypes(device: BluetoothDevice): Set<BluetoothType> =
        supportedBluetoothTypes(device.type)

    /**
     * Only the company id of the first manufacturer-specific entry is used; any further entries
     * are ignored.
     */
    private fun getBluetoothVendorId(scanResult: ScanResult): Int? =
        scanResult.scanRecord?.manufacturerSpecificData?.takeIf { it.size() > 0 }?.let { array ->
            val vendorId = array.keyAt(0)
            val bytes = array.valueAt(0) as ByteArray
            vendorId
        }

    /**
     * Returns the catalog match for the first advertised service UUID the catalog knows, or null
     * when there is no scan record or no match.
     */
    private fun getProductCatalogSearchResult(scanResult: ScanResult): JaltatorProductCatalog.UUIDSearchResult? {
        scanResult.scanRecord?.serviceUuids?.forEach { parcel ->
            if (parcel.uuid != null) {
                // forEach is inline, so this return leaves the whole function at the first match.
                productCatalog.findProductByUUID(parcel.uuid)?.let { result -> return result }
            }
        }

        return null
    }

    /**
     * Before API 26 every scanned device counts as not connectable, while connected devices
     * default to true in createResult.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun get_isConnectable(scanResult: ScanResult): Boolean =
        if (Build.VERSION.SDK_INT >= 26) scanResult.isConnectable else false

    /**
     * txPower is null before API 26 and for connected devices.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun get_txPower(scanResult: ScanResult): Int? =
        if (Build.VERSION.SDK_INT >= 26) scanResult.txPower else null

    /**
     * A null scanResult marks a GATT-connected device; a non-null one marks an advertisement. A
     * null return means the device is dropped.
     */
    private fun createResult(
        device: BluetoothDevice,
        scanResult: ScanResult?,
        macVendorDir: Vendor.Directory,
        bluetoothVendorDir: Map<Int, Vendor>?
    ): BleScanner.Result? {
        val primaryMac = device.address
            // if device address can't be parsed, we can't handle this device well.
            ?.let { address -> HwAddress.parse(address) }
            ?: return null

        // Connected devices have no advertisement, so they have no beacons and can't be re-keyed
        // by a beacon MAC.
        val beacons = scanResult
            ?.let(beaconOperator::parseBeaconData)
            ?: emptyList()

        val associatedBeacon = beacons.firstOrNull { it is UbntBle.Beacon }
        // A Jaltator beacon can carry the device's primary MAC. That MAC then becomes the result
        // key instead of the advertised address, and the advertised address is kept as
        // identityMac.
        val associatedMac = (associatedBeacon as? UbntBle.Beacon)?.primaryMac ?: primaryMac

        val catalogResult: JaltatorProductCatalog.UUIDSearchResult? = scanResult?.let(this::getProductCatalogSearchResult)
        // Vendor lookup order: a catalog match means Jaltator, then the manufacturer-data id, and
        // finally the MAC vendor directory as the fallback.
        val vendor = when {
            catalogResult != null -> Vendor.Recognized(Vendor.Record.JALTATOR)
            scanResult != null -> {
                val id = getBluetoothVendorId(scanResult)
                // Connected devices pass a null vendor map, so they always use the MAC directory.
                // An id missing from the map also yields null, and the elvis below falls back to
                // the directory lookup on the beacon-derived MAC.
                if (id != null && bluetoothVendorDir != null) {
                    bluetoothVendorDir[id]
                } else null
            }
            else -> null
        } ?: macVendorDir.getVendor(associatedMac)

        // mac is the cache key, and identityMac stays the advertised address.
        return BleScanner.Result(
            mac = associatedMac,
            identityMac = primaryMac,
            status = when {
                // Booting takes booting flags together with a catalog product, or a UbntBle beacon
                // that reports booting. Otherwise only the catalog FACTORY state gives FACTORY,
                // and every other case, including no catalog match, gives NORMAL.
                scanResult == null -> BleScanner.Result.Status.NORMAL
                (isBooting(scanResult) && catalogResult?.product != null) || beacons.any { it is UbntBle.Beacon && it.isBooting == true } -> BleScanner.Result.Status.BOOTING
                else -> when (catalogResult?.state) {
                    JaltatorProductCatalog.DeviceState.DEFAULT -> BleScanner.Result.Status.NORMAL
                    JaltatorProductCatalog.DeviceState.FACTORY -> BleScanner.Result.Status.FACTORY
                    else -> BleScanner.Result.Status.NORMAL
                }
            },
            isCurrentDevice = scanResult == null,
            isConnectable = scanResult?.let(this::get_isConnectable) ?: true,
            strength = scanResult?.let { BluetoothSignalStrength.fromDbm(it.rssi) } ?: BluetoothSignalStrength.Connected,
            name = device.name,
            deviceType = getDeviceType(beacons) ?: device.localDeviceType,
            vendor = vendor,
            product = catalogResult?.product,
            advertiseIntervalMs = scanResult?.let(this::getAdvertisingIntervalMs),
            supportedBluetooth = getSupportedBluetoothTypes(device),
            txPower = scanResult?.let(this::get_txPower),
            beacons = beacons,
            services = scanResult?.scanRecord?.serviceUuids?.mapTo(HashSet()) { it.uuid } ?: emptySet(),
            lastSeenAt = scanResult?.let(this::getLastSeenAt) ?: System.currentTimeMillis()
        )
    }

    /**
     * Only the first Jaltator or Microsoft beacon decides the type. A Microsoft beacon of an
     * unlisted type returns null at once, without checking the remaining beacons.
     */
    private fun getDeviceType(beacons: List<BluetoothLeBeacon>): DeviceType? {
        beacons.forEach { beacon ->
            when (beacon) {
                is UbntBle.Beacon -> return DeviceType.General.Networking.Generic
                is MicrosoftBle.Beacon -> when (beacon.deviceType) {
                    MicrosoftBle.DeviceType.XBOX_ONE -> return DeviceType.Microsoft.Xbox
                    MicrosoftBle.DeviceType.APPLE_IPHONE -> return DeviceType.Apple.IPhone
                    MicrosoftBle.DeviceType.APPLE_IPAD -> return DeviceType.Apple.IPad
                    MicrosoftBle.DeviceType.ANDROID -> return DeviceType.Google.Android.Phone
                    MicrosoftBle.DeviceType.WINDOWS_10_DESKTOP,
                    MicrosoftBle.DeviceType.WINDOWS_10_PHONE -> return DeviceType.Microsoft.Windows10
                    MicrosoftBle.DeviceType.LINUS_DEVICE -> return DeviceType.General.Computer.PC
                    MicrosoftBle.DeviceType.WINDOWS_IOT -> return DeviceType.Microsoft.WindowsIOT
                    MicrosoftBle.DeviceType.SURFACE_HUB -> return DeviceType.Microsoft.Surface
                    else -> return null
                }
            }
        }

        // An empty list, or one without any of the beacon kinds handled above, returns null, and
        // createResult then uses the device's localDeviceType.
        return null
    }

    /**
     * Subscribing to the returned stream also subscribes to subscribeMode(mode), and disposing it
     * disposes both, so the requested mode is held only while the caller stays subscribed.
     */
    override fun scan(mode: BluetoothScanType): Flowable<Set<BleScanner.Result>> {
        return scanStream.mergeWith(scanModeOperator.subscribeMode(mode))
    }
}
