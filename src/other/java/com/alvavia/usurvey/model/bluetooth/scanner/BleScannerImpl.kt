/*
 * Wraps Android Bluetooth LE into RxJava streams: one reports whether the device supports BLE and
 * the adapter's power state, and the other reports devices found by scanning. The status stream
 * registers a broadcast receiver for adapter state changes, emits the current state first and is
 * shared through replay(1).refCount(). The scan stream merges platform scan callbacks with a
 * single empty set sent after five seconds, groups them into two-second buffers and adds every
 * device seen to one growing set shared by all subscribers. scan() reads one status first and
 * fails when BLE is unsupported. Only after that check does it join the shared scan. Each
 * Observable.create sets a cancellable, so when the last subscriber disposes, the receiver is
 * unregistered or the scan is stopped.
 */
package com.alvavia.usurvey.model.bluetooth.scanner

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * The scheduler is used for subscribing to and observing the status stream, and for subscribing to
 * the raw scan stream.
 */
class BleScannerImpl(context: Context, scheduler: Scheduler) : BleScanner {

    companion object {
        /**
         * Length of each buffer window. For example, devices reported at 0.5 s, 1.2 s and 1.9 s
         * all arrive together in the list emitted at 2 s.
         */
        private const val BUFFER_TIMESPAN_SECS = 2L
        /**
         * Delay before the merged empty set is emitted. Flattening turns that set into no devices,
         * so it adds nothing to the accumulated result.
         */
        private const val NO_DEVICES_FOUND_TIMESPAN_SECS = 5L
    }

    /**
     * Holds the list of every device seen so far. replay(1) gives a late subscriber the latest
     * list at once, and refCount keeps one underlying scan running while anyone is subscribed.
     */
    private val bleScanBufferedScannerObservable: Observable<List<BleDevice>>
    @SuppressLint("InlinedApi")
    private val bleScanObservable: Observable<List<BleDevice>>
    @SuppressLint("InlinedApi")
    private val bluetoothReceiverStateObservable: Observable<BleScanner.Status>

    init {
        this.bluetoothReceiverStateObservable = Observable.create<BleScanner.Status> { emitter ->
            Timber.v("Bluetooth state observer started")
            // Without BLE support the stream emits one status with available=false and then
            // completes. No receiver is registered and the adapter is never read.
            if (!doDeviceSupportBluetoothLE(context)) {
                emitter.onNext(BleScanner.Status(available = false, state = null))
                emitter.onComplete()
                return@create
            }

            val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

            // Converts adapter constants to the scanner's own states. Any value not listed throws
            // IllegalStateException.
            val stateOf: (Int) -> BleScanner.State = { state ->
                when (state) {
                    BluetoothAdapter.STATE_OFF -> BleScanner.State.STATE_OFF
                    BluetoothAdapter.STATE_ON -> BleScanner.State.STATE_ON
                    BluetoothAdapter.STATE_TURNING_OFF -> BleScanner.State.STATE_TURNING_OFF
                    BluetoothAdapter.STATE_TURNING_ON -> BleScanner.State.STATE_TURNING_ON
                    BluetoothAdapter.ERROR -> BleScanner.State.ERROR
                    else -> {
                        throw IllegalStateException("unknown bluetooth state $state")
                    }
                }
            }

            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent != null && BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                        // If the intent carries no extra, the value defaults to
                        // BluetoothAdapter.ERROR, which maps to State.ERROR.
                        val state = stateOf(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR))
                        Timber.v("New Bluetooth receiver state ${state.name}")
                        emitter.onNext(BleScanner.Status(available = true, state = state))
                    }
                }
            }

            // This cleanup runs when the shared stream's last subscriber disposes, and it
            // unregisters the receiver registered just below.
            emitter.setCancellable {
                context.unregisterReceiver(receiver)
                Timber.v("Bluetooth LE state observer stopped")
            }
            context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))

            Timber.v("Sent initial Bluetooth LE state")
            val adapter = bluetoothManager.adapter
            // The current adapter state is emitted once after registration, so every stream starts
            // with a state even if no broadcast ever arrives.
            val state = stateOf(adapter.state)
            emitter.onNext(BleScanner.Status(available = true, state = state))
        }
                .observeOn(scheduler)
                .subscribeOn(scheduler)
                .replay(1).refCount()

        // Errors will be raised upon scanning observation.
        this.bleScanObservable = Observable.merge(
                Observable
                        .create<Set<BleDevice>> { emitter ->
                            Timber.v("Bluetooth LE scanner started")
                            // Completes with no items. The five-second timer and the two-second
                            // buffer keep running, so subscribers still receive empty lists.
                            if (!doDeviceSupportBluetoothLE(context)) {
                                Timber.v("Bluetooth LE not supported")
                                emitter.onComplete()
                                return@create
                            }
                            // Picks the BluetoothLeScanner API on Lollipop and newer, and the
                            // adapter's LE scan callback on older versions.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                setupBleDeviceEmitterApi21(context, emitter)
                            } else {
                                setupBleDeviceEmitterLegacy(context, emitter)
                            }
                        },
                // emit an empty set once after a timespan
                        Observable.interval(NO_DEVICES_FOUND_TIMESPAN_SECS, TimeUnit.SECONDS)
                                .take(1)
                                .map { emptySet<BleDevice>() }
        )
                .buffer(BUFFER_TIMESPAN_SECS, TimeUnit.SECONDS)
                .map { it.flatten() } // merge the sets within the buffered collection
                .subscribeOn(scheduler)

        // accumulates every device found during the scan
        this.bleScanBufferedScannerObservable = Observable.fromCallable { mutableSetOf<BleDevice>() }
                .flatMap { devicesSet ->
                    bleScanObservable
                            .doOnNext { bleDeviceList -> devicesSet.addAll(bleDeviceList) }
                            .map { devicesSet.toList() }
                }
                .replay(1).refCount()
    }

    /**
     * Setup & start ble scan for devices supporting API >= 21
     * @param context Context used to access the Bluetooth service
     * @param emitter Observable emitter that will push new devices.
     */
    @SuppressLint("NewApi")
    private fun setupBleDeviceEmitterApi21(context: Context, emitter: ObservableEmitter<Set<BleDevice>>) {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // Every report is turned into BleDevice values. A missing name becomes an empty string,
        // and a missing class becomes UNCATEGORIZED.
        val scanCallback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult?) {
                super.onScanResult(callbackType, result)
                if (result != null) {
                    Timber.v("New Bluetooth device found ${result.device.name ?: ""}")
                    val address = result.device.address
                    val name = result.device.name ?: ""
                    val rssi = result.rssi
                    // A device with no class information maps to UNCATEGORIZED.
                    val deviceClass = toDeviceClass(result.device.bluetoothClass?.majorDeviceClass
                            ?: BluetoothClass.Device.Major.UNCATEGORIZED)
                    // Service UUIDs come from the advertisement's scan record. A null record or a
                    // null list gives an empty list.
                    val uuids = result.scanRecord?.serviceUuids?.map(Any::toString) ?: emptyList()
                    // A single result is sent as a one-element set. The two-second buffer and
                    // flatten later combine these with other results.
                    emitter.onNext(setOf(BleDevice(address, name, rssi, deviceClass, uuids)))
                }
            }

            override fun onBatchScanResults(results: MutableList<ScanResult>?) {
                super.onBatchScanResults(results)
                if (results != null) {
                    Timber.v("New Bluetooth device batch received ${results.map { (it.device.name ?: "") }.joinToString(",") }")
                    val mapped = results
                            .map {
                                val address = it.device.address
                                val name = it.device.name ?: ""
                                val rssi = it.rssi
                                val deviceClass = toDeviceClass(it.device.bluetoothClass?.majorDeviceClass
                                        ?: BluetoothClass.Device.Major.UNCATEGORIZED)
                                val uuids = it.scanRecord?.serviceUuids?.map(Any::toString) ?: emptyList()
                                BleDevice(address, name, rssi, deviceClass, uuids)
                            }
                            .toSet()
                    emitter.onNext(mapped)
                }
            }

            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                Timber.v("Scanner error $errorCode")
                // Each known failure code maps to a specific BleScanner.Error, and any other code
                // maps to Unknown. onError ends this scan, so subscribers of scan() receive the
                // error.
                emitter.onError(when (errorCode) {
                    SCAN_FAILED_ALREADY_STARTED -> BleScanner.Error.MultipleScanningAtOnceNotSupported()
                    SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> BleScanner.Error.ApplicationRegistrationFailed()
                    SCAN_FAILED_INTERNAL_ERROR -> BleScanner.Error.InternalError()
                    SCAN_FAILED_FEATURE_UNSUPPORTED -> BleScanner.Error.FeatureUnsupported()
                    else -> BleScanner.Error.Unknown()
                })

            }
        }

        // With no scanner available no callbacks ever arrive, and the stream only carries the
        // timer's empty sets.
        val scanner: BluetoothLeScanner? = bluetoothManager.adapter.bluetoothLeScanner
        if (scanner != null) {
            scanner.startScan(scanCallback)
            Timber.v("Scanner started")
        } else {
            Timber.v("Scanner could not be stopped, because scanner was null")
        }

        // The scanner is fetched again when the stream is disposed instead of reusing the one
        // captured at start, and a null result is only logged.
        emitter.setCancellable {
            val scanner: BluetoothLeScanner? = bluetoothManager.adapter.bluetoothLeScanner
            if (scanner != null) {
                scanner.stopScan(scanCallback)
                Timber.v("Scanner stopped")
            } else {
                Timber.v("Scanner could not be stopped, because scanner was null")
            }
        }
    }

    /**
     * Setup & start ble scan for devices supporting API < 21
     * @param context Context used to access the Bluetooth service
     * @param emitter Observable emitter that will push new devices.
     */
    @SuppressLint("NewApi")
    private fun setupBleDeviceEmitterLegacy(context: Context, emitter: ObservableEmitter<Set<BleDevice>>) {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // The legacy path gets UUIDs from device.uuids instead of the advertisement bytes, and the
        // raw scanRecord is ignored.
        val scanCallback = object : BluetoothAdapter.LeScanCallback {
            override fun onLeScan(device: BluetoothDevice?, rssi: Int, scanRecord: ByteArray?) {
                if (device != null) {
                    Timber.v("New Bluetooth device found ${device.name}")
                    val address = device.address
                    val name = device.name ?: ""
                    val deviceClass = toDeviceClass(device.bluetoothClass?.majorDeviceClass
                            ?: BluetoothClass.Device.Major.UNCATEGORIZED)
                    val uuids = device.uuids?.map(Any::toString) ?: emptyList()
                    emitter.onNext(setOf(BleDevice(address, name, rssi, deviceClass, uuids)))
                }
            }
        }
        // Scanning starts as soon as the stream is subscribed. Disposal stops it through the
        // cancellable below, using the same callback instance.
        bluetoothManager.adapter.startLeScan(scanCallback)
        Timber.v("Scanner started")
        emitter.setCancellable {
            bluetoothManager.adapter.stopLeScan(scanCallback)
            Timber.v("Scanner stopped")
        }
    }

    /**
     * Maps a major device class to BleDevice.Type. Any unlisted value, including UNCATEGORIZED
     * itself, becomes UNCATEGORIZED.
     */
    internal fun toDeviceClass(rawValue: Int) = when (rawValue) {
        BluetoothClass.Device.Major.AUDIO_VIDEO -> BleDevice.Type.AUDIO_VIDEO
        BluetoothClass.Device.Major.COMPUTER -> BleDevice.Type.COMPUTER
        BluetoothClass.Device.Major.HEALTH -> BleDevice.Type.HEALTH
        BluetoothClass.Device.Major.IMAGING -> BleDevice.Type.IMAGING
        BluetoothClass.Device.Major.MISC -> BleDevice.Type.MISC
        BluetoothClass.Device.Major.NETWORKING -> BleDevice.Type.NETWORKING
        BluetoothClass.Device.Major.PERIPHERAL -> BleDevice.Type.PERIPHERAL
        BluetoothClass.Device.Major.PHONE -> BleDevice.Type.PHONE
        BluetoothClass.Device.Major.TOY -> BleDevice.Type.TOY
        BluetoothClass.Device.Major.WEARABLE -> BleDevice.Type.WEARABLE
        BluetoothClass.Device.Major.UNCATEGORIZED -> BleDevice.Type.UNCATEGORIZED
        else -> BleDevice.Type.UNCATEGORIZED
    }

    /**
     * Returns the shared stream, so every caller sees the same receiver and the same replayed last
     * status.
     */
    override fun observeBluetoothReceiverStatus(): Observable<BleScanner.Status> {
        return bluetoothReceiverStateObservable
    }

    override fun scan(): Observable<List<BleDevice>> {
        // Reads only the first status, which is the replayed or initial one. Only available is
        // checked and not the power state, so a status of available=true with STATE_OFF still goes
        // on to the scan.
        return this.bluetoothReceiverStateObservable.take(1)
                .doOnNext { if (!it.available) throw BleScanner.Error.BluetoothNotAvailableOnDevice() }
                .flatMap { bleScanBufferedScannerObservable }
    }

    /**
     * Requires API 18 or newer and the system's BLE feature flag. Older versions always get false.
     */
    internal fun doDeviceSupportBluetoothLE(context: Context) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    } else {
        false
    }
}
