/*
 * Combines classic Bluetooth and BLE scan results with stored device metadata into one set of
 * BluetoothDevice values, one per hardware address. Callers use scan(), which merges the shared
 * scanStream with a mode subscription made through scanModeOperator. scanStream follows the
 * receiver status and, while the adapter is on, forwards devicesDiscoveryStream. That stream
 * restarts discovery whenever the debounced scanMode changes. Each stage ends in
 * replay(1).refCount(), so every subscriber shares one upstream, and the work stops when the last
 * subscriber leaves.
 */
package com.alvavia.usurvey.model.bluetooth

import com.alvavia.usurvey.bluetooth.BluetoothSignalStrength
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.mac.DeviceId
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.bluetooth.classic.BluetoothScanner
import com.alvavia.usurvey.model.bluetooth.le.BleScanner
import com.alvavia.usurvey.model.device.DeviceManager
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

class BluetoothSurveyManagerImpl(
        bluetoothReceiver: BluetoothReceiver,
        private val classicScanner: BluetoothScanner,
        private val bleScanner: BleScanner,
        private val deviceManager: DeviceManager
) : BluetoothSurveyManager {


    /**
     * Holds the requested scan mode: scan() registers each caller's mode through it, and scanMode
     * reads its mode flow.
     */
    private val scanModeOperator = BluetoothScanModeOperator()

    /**
     * Lowering to NORMAL is debounced, so short gaps do not restart the scanners. For example,
     * with PERFORMANCE at 0 s, NORMAL at 2 s and PERFORMANCE at 4 s, switchMap cancels the pending
     * timer and NORMAL is never emitted.
     */
    private val scanMode: Flowable<BluetoothScanType> = Flowable
            .merge(
                    // emit the current mode right away
                    scanModeOperator.mode.take(1L),
                    // later switches back to NORMAL are delayed, PERFORMANCE applies immediately
                    scanModeOperator.mode.switchMap { mode ->
                        when (mode) {
                            BluetoothScanType.PERFORMANCE -> Flowable.just(BluetoothScanType.PERFORMANCE)
                            // If take(1) already emitted NORMAL at start, this timer's NORMAL 5 s
                            // later is dropped by distinctUntilChanged.
                            BluetoothScanType.NORMAL -> Flowable.timer(5000L, TimeUnit.MILLISECONDS).map { BluetoothScanType.NORMAL }
                        }
                    }
            )
            .distinctUntilChanged()
            .observeOn(Schedulers.computation())
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    /**
     * switchMap disposes the previous mode's scanners before starting new ones, and late
     * subscribers get the last device set replayed at once.
     */
    private val devicesDiscoveryStream: Flowable<Set<BluetoothDevice>> = scanMode
            .switchMap { mode -> createDiscoveryStream(mode) }
            .distinctUntilChanged()
            .doOnSubscribe { Timber.v(Logging.withTreadPrefix("Bluetooth Discovery subscribed")) }
            .doOnNext { Timber.v(Logging.withTreadPrefix("Bluetooth discovery ${it.size} results emission")) }
            .doFinally { Timber.v(Logging.withTreadPrefix("Bluetooth Discovery disposed")) }
            .replay(1)
            .refCount()

    private val scanStream: Flowable<Set<BluetoothDevice>> = bluetoothReceiver.status
            .switchMap { receiverStatus ->
                when {
                    // Missing Bluetooth hardware is the only case that terminates the stream with
                    // an error.
                    receiverStatus is BluetoothReceiver.Status.Unavailable -> {
                        Flowable.error(BluetoothSurveyManager.Error.BluetoothNotAvailableOnDevice())
                    }
                    receiverStatus is BluetoothReceiver.Status.Available && receiverStatus.state == BluetoothReceiver.State.STATE_ON -> {
                        devicesDiscoveryStream
                    }
                    else -> {
                        // When the adapter is off or changing state, switchMap drops
                        // devicesDiscoveryStream, which stops discovery, and emits an empty set.
                        Flowable.just(emptySet())
                    }
                }
            }
            .replay(1)
            .refCount()

    /**
     * combineLatest emits nothing until all three sources have emitted once. After that, each new
     * value from any source rebuilds the whole device set.
     */
    private fun createDiscoveryStream(mode: BluetoothScanType): Flowable<Set<BluetoothDevice>> {
        return Flowables.combineLatest(
                // Classic devices
                classicScanner.scan(mode)
                        // expected scanner errors are reported as an empty result set
                        .onErrorResumeNext { error: Throwable ->
                            if (error is BluetoothScanner.Error) {
                                // Resuming with an empty set keeps combineLatest alive, so the BLE
                                // results still flow. The last empty set stays as this source's
                                // value; errors of other types still end the stream.
                                Timber.w(error, Logging.withTreadPrefix("Bluetooth scanner failed with expected error"))
                                Flowable.just(emptySet())
                            } else {
                                Flowable.error(error)
                            }
                        },
                // BLE devices
                bleScanner.scan(mode)
                        // expected scanner errors are reported as an empty result set
                        .onErrorResumeNext { error: Throwable ->
                            if (error is BleScanner.Error) {
                                // Same handling as for the classic scanner, so a BLE failure does
                                // not block the classic results.
                                Timber.w(error, Logging.withTreadPrefix("BLE discovery failed with expected error"))
                                Flowable.just(emptySet())
                            } else {
                                Flowable.error(error)
                            }
                        },
                // Devices metadata
                deviceManager
                        .observeAll()
        )
                .throttleLatest(RESULT_THROTTLE_MILLIS, TimeUnit.MILLISECONDS)
                .map { (classicResults, bleResults, deviceInfos) ->
                    val classicByMac: Map<HwAddress, BluetoothScanner.Result> = classicResults.associateBy { it.mac }
                    val bleByMac: Map<HwAddress, BleScanner.Result> = bleResults.associateBy { it.mac }
                    // Union of both address sets, so a device seen by both scanners appears only
                    // once.
                    val addresses: Set<HwAddress> = hashSetOf(*classicByMac.keys.toTypedArray(), *bleByMac.keys.toTypedArray())

                    return@map addresses.map { address ->
                        val classicResult = classicByMac[address]
                        val bleResult = bleByMac[address]

                        // This always holds because each address comes from one of the two maps.
                        // It is what makes the classicResult!! uses below valid when there is no
                        // BLE result.
                        check(classicResult != null || bleResult != null) { "at least one result must be available at this point" }

                        // BLE fields take precedence over classic ones, and a stored custom name
                        // beats both. For example, a BLE name "A", a classic name "B" and no
                        // custom name give "A". connected is true if either scanner reports it,
                        // and status falls back to NORMAL for devices seen only by the classic
                        // scanner.
                        BluetoothDevice(
                                mac = address,
                                bluetoothMac = bleResult?.identityMac ?: address,
                                connected = (bleResult?.isCurrentDevice ?: false) or (classicResult?.connected ?: false),
                                status = when (bleResult?.status) {
                                    BleScanner.Result.Status.BOOTING -> BluetoothDevice.Status.BOOTING
                                    BleScanner.Result.Status.NORMAL -> BluetoothDevice.Status.NORMAL
                                    BleScanner.Result.Status.FACTORY -> BluetoothDevice.Status.FACTORY
                                    null -> BluetoothDevice.Status.NORMAL
                                },
                                signal = bleResult?.strength
                                        ?: classicResult?.signalStrength
                                        ?: BluetoothSignalStrength.Unavailable,
                                name = deviceInfos[DeviceId.asDeviceId(address)]?.customName
                                        ?: bleResult?.name
                                        ?: classicResult?.name,
                                type = bleResult?.deviceType ?: classicResult?.type,
                                vendor = bleResult?.vendor ?: classicResult?.vendor,
                                product = bleResult?.product,
                                advertisingIntervalMs = bleResult?.advertiseIntervalMs,
                                supportedTypes = bleResult?.supportedBluetooth ?: classicResult!!.supportedTypes,
                                txPower = bleResult?.txPower,
                                beacons = bleResult?.beacons ?: emptyList(),
                                connectable = bleResult?.isConnectable ?: false,
                                lastSeenAt = bleResult?.lastSeenAt ?: classicResult!!.lastSeenAt
                        )
                    }.toSet()
                }
    }

    /**
     * Both streams are subscribed and disposed together with the returned flowable, so the
     * caller's mode request lasts only as long as the subscription.
     */
    override fun scan(mode: BluetoothScanType): Flowable<Set<BluetoothDevice>> {
        return scanStream.mergeWith(scanModeOperator.subscribeMode(mode))
    }

    companion object {
        /**
         * throttleLatest emits at most one merged set per second, always the most recent one.
         */
        private const val RESULT_THROTTLE_MILLIS = 1000L
    }
}
