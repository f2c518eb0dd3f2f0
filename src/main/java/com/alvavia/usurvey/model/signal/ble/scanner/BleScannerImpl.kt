/*
 * Scans for nearby Bluetooth LE devices with RxJava and reports the Bluetooth adapter's state. A
 * shared state stream gates scanning: it is built from a broadcast receiver plus the adapter's
 * current state. scan() reads the first status from it, fails if BLE is unavailable, and then
 * switches to a shared scan stream. That scan stream uses either the API 21 ScanCallback path or
 * the legacy LeScanCallback path, groups results into two-second windows and folds them into one
 * accumulated device set. Both shared streams start work on first subscription and stop the
 * receiver or scan when the last subscriber leaves.
 */
package com.alvavia.usurvey.model.signal.ble.scanner

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.JELLY_BEAN_MR2
import android.os.Build.VERSION_CODES.LOLLIPOP
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.signal.ble.scanner.BleScanner.Status
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.utility.CustomSchedulers
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.util.concurrent.TimeUnit
import timber.log.Timber

class BleScannerImpl(context: Context) : BleScanner {

    /**
     * Dedicated thread on which both streams are subscribed and on which state emissions are
     * delivered.
     */
    private val scheduler = CustomSchedulers.newThread("ble scanner")

    /**
     * replay(1) with refCount lets late subscribers get the latest status at once, and keeps the
     * receiver registered only while at least one subscriber exists.
     */
    private val bluetoothReceiverStateObservable = Observable.create<Status> { emitter ->
        Timber.v(Logging.withTreadPrefix("Bluetooth state observer started"))

        // Any raw value outside the five listed ones throws; during the initial read inside
        // create, that ends the stream with an error.
        val convertState = { rawValue: Int ->
            when (rawValue) {
                BluetoothAdapter.STATE_ON -> BleScanner.State.STATE_ON
                BluetoothAdapter.STATE_OFF -> BleScanner.State.STATE_OFF
                BluetoothAdapter.STATE_TURNING_ON -> BleScanner.State.STATE_TURNING_ON
                BluetoothAdapter.STATE_TURNING_OFF -> BleScanner.State.STATE_TURNING_OFF
                BluetoothAdapter.ERROR -> BleScanner.State.ERROR
                else -> throw IllegalStateException("unknown bluetooth state $rawValue")
            }
        }

        // Without BLE support, exactly one Status with available false and a null state is sent
        // and the stream completes, so nothing is registered.
        if (!doDeviceSupportBluetoothLE(context)) {
            emitter.onNext(Status(available = false, state = null))
            emitter.onComplete()
            return@create
        }

        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null && BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                    // A missing EXTRA_STATE defaults to ERROR, which converts to State.ERROR
                    // instead of throwing.
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    convertState(state).let {
                        Timber.v(Logging.withTreadPrefix("New Bluetooth receiver state ${it.name}"))
                        emitter.onNext(Status(available = true, state = it))
                    }
                }
            }
        }

        // The cancellable is set before registering; unregistering a receiver that was never
        // registered throws IllegalArgumentException, which is swallowed here.
        emitter.setCancellable {
            try {
                context.unregisterReceiver(receiver)
            } catch (ignored: IllegalArgumentException) {
                // receiver has not been attached
            }
            Timber.v(Logging.withTreadPrefix("Bluetooth LE state observer stopped"))
        }
        // Registering before the current state is read means a change made during that read still
        // arrives through the receiver.
        context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        Timber.v(Logging.withTreadPrefix("Sent initial Bluetooth LE state"))

        val adapter = bluetoothManager.adapter
        // For example, an adapter that is already on yields Status(available = true, state =
        // STATE_ON) before any broadcast.
        convertState(adapter.state).let { emitter.onNext(Status(available = true, state = it)) }
    }
            .observeOn(scheduler)
            .subscribeOn(scheduler)
            .replay(1)
            .refCount()

    private fun setupBleDeviceEmitterApi21(context: Context, emitter: ObservableEmitter<Set<BleDevice>>) {

        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

        val scanCallback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult?) {
                super.onScanResult(callbackType, result)
                // A result whose address is null or for which HwAddress.parse gives null is logged
                // and dropped. A missing name becomes an empty string, a missing class becomes
                // UNCATEGORIZED and missing service UUIDs become an empty list.
                result?.let {
                    Timber.v(Logging.withTreadPrefix("New Bluetooth device found ${it.device.name ?: "<uknown name>"}, signal: ${it.rssi}"))
                    (result.device?.address?.let { HwAddress.parse(it) })?.let {
                        emitter.onNext(setOf(BleDevice(
                                hwAddress = it,
                                name = result.device.name ?: "",
                                rssi = result.rssi,
                                type = toDeviceClass(result.device.bluetoothClass?.majorDeviceClass ?: BluetoothClass.Device.Major.UNCATEGORIZED),
                                services = result.scanRecord?.serviceUuids?.map(Any::toString) ?: emptyList()
                        )))
                    } ?: run {
                        Timber.w(Logging.withTreadPrefix("Ingoring result because of invalid hwaddress ${result.device.address}"))
                    }
                }
            }

            override fun onBatchScanResults(results: MutableList<ScanResult>?) {
                super.onBatchScanResults(results)
                // A null batch is ignored. Otherwise, entries without a parseable address are
                // dropped silently and the rest go out as one set, so equal entries collapse into
                // one.
                results ?: return
                Timber.v(Logging.withTreadPrefix("New Bluetooth device batch received ${results.map { it.device.name ?: "" }.joinToString(",")}"))
                emitter.onNext(results.mapNotNull { result ->
                    result.device?.address?.let { HwAddress.parse(it) }?.let {
                        BleDevice(
                                hwAddress = it,
                                name = result.device.name ?: "",
                                rssi = result.rssi,
                                type = toDeviceClass(result.device.bluetoothClass?.majorDeviceClass ?: BluetoothClass.Device.Major.UNCATEGORIZED),
                                services = result.scanRecord?.serviceUuids?.map(Any::toString) ?: emptyList()
                        )
                    }
                }.toSet())
            }

            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                Timber.v(Logging.withTreadPrefix("Scanner error $errorCode"))
                // Each failure code becomes a BleScanner.Error subclass and terminates this
                // stream, and through it the buffered stream and every scan() subscriber.
                emitter.onError(when (errorCode) {
                    ScanCallback.SCAN_FAILED_ALREADY_STARTED -> BleScanner.Error.MultipleScanningAtOnceNotSupported()
                    ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> BleScanner.Error.ApplicationRegistrationFailed()
                    ScanCallback.SCAN_FAILED_INTERNAL_ERROR -> BleScanner.Error.InternalError()
                    ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED -> BleScanner.Error.FeatureUnsupported()
                    else -> BleScanner.Error.Unknown()
                })
            }
        }
        // bluetoothLeScanner can be null, for example while the adapter is off; then no scan
        // starts and this source stays silent without completing.
        manager.adapter.bluetoothLeScanner?.let {
            it.startScan(scanCallback)
            Timber.v(Logging.withTreadPrefix("Scanner started"))
        } ?: run {
            Timber.v(Logging.withTreadPrefix("Scanner could not be stopped, because scanner was null"))
        }
        // The scanner is looked up again at cancel time, because the adapter may have changed
        // state since the scan started.
        emitter.setCancellable {
            manager.adapter.bluetoothLeScanner?.let {
                it.stopScan(scanCallback)
                Timber.v(Logging.withTreadPrefix("Scanner stopped"))
            } ?: run {
                Timber.v(Logging.withTreadPrefix("Scanner could not be stopped, because scanner was null"))
            }
        }
    }

    /**
     * Pre-API 21 path, which has no batch or failure callback, so it only ever emits one-element
     * sets.
     */
    @Suppress("DEPRECATION")
    private fun setupBleDeviceEmitterLegacy(context: Context, emitter: ObservableEmitter<Set<BleDevice>>) {

        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

        val scanCallback = object : BluetoothAdapter.LeScanCallback {
            override fun onLeScan(device: BluetoothDevice?, rssi: Int, scanRecord: ByteArray?) {
                device?.let {
                    Timber.v(Logging.withTreadPrefix("New Bluetooth device found ${it.name}"))
                    (it.address?.let { HwAddress.parse(it) })?.let {
                        // Services come from the device's cached UUIDs, because the raw scanRecord
                        // bytes are not parsed here.
                        emitter.onNext(setOf(BleDevice(
                                hwAddress = it,
                                name = device.name ?: "",
                                rssi = rssi,
                                type = toDeviceClass(device.bluetoothClass?.majorDeviceClass ?: BluetoothClass.Device.Major.UNCATEGORIZED),
                                services = device.uuids?.map { it.toString() } ?: emptyList()
                        )))
                    } ?: run {
                        Timber.w(Logging.withTreadPrefix("Ingoring result because of invalid hwaddress ${device.address}"))
                    }
                }
            }
        }
        manager.adapter.startLeScan(scanCallback)
        Timber.v(Logging.withTreadPrefix("Scanner started"))
        // Stopping needs the same callback instance that started the scan.
        emitter.setCancellable {
            manager.adapter.stopLeScan(scanCallback)
            Timber.v(Logging.withTreadPrefix("Scanner stopped"))
        }
    }

    /**
     * Below API 18 the answer is false without querying; on later versions it is the
     * FEATURE_BLUETOOTH_LE system feature flag.
     */
    private fun doDeviceSupportBluetoothLE(context: Context) = if (SDK_INT >= JELLY_BEAN_MR2) {
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    } else {
        false
    }

    /**
     * Merges scan results with a one-shot empty set sent after five seconds, then gathers
     * everything into two-second windows, each flattened into one list. A window with no results
     * yields an empty list, so downstream ticks every two seconds. If BLE is unsupported, the
     * create side completes at once, and the timer's completion at five seconds ends the whole
     * stream. NewApi is suppressed because the API 21 path is only reached behind the LOLLIPOP
     * check.
     */
    @SuppressLint("NewApi")
    private val bleScanObservable = Observable.merge(
            Observable.create<Set<BleDevice>> { emitter ->
                Timber.v(Logging.withTreadPrefix("Bluetooth LE scanner started"))
                if (!doDeviceSupportBluetoothLE(context)) {
                    Timber.v(Logging.withTreadPrefix("Bluetooth LE not supported"))
                    emitter.onComplete()
                } else if (SDK_INT >= LOLLIPOP) {
                    setupBleDeviceEmitterApi21(context, emitter)
                } else {
                    setupBleDeviceEmitterLegacy(context, emitter)
                }
            },
            Observable.interval(NO_DEVICES_FOUND_TIMESPAN_SECS, TimeUnit.SECONDS)
                    .take(1)
                    .map { emptySet<BleDevice>() }
    )
            .buffer(BUFFER_TIMESPAN_SECS, TimeUnit.SECONDS)
            .map { it.flatten() }
            .subscribeOn(scheduler)

    /**
     * One mutable set per upstream subscription; through replay(1) and refCount, all concurrent
     * subscribers share it, and it starts empty again after every subscriber has left.
     */
    private val bleScanBufferedScannerObservable = Observable.fromCallable { mutableSetOf<BleDevice>() }
            .flatMap { bleDevices ->
                bleScanObservable
                        .doOnNext {
                            // Removing before adding lets the newest instance replace an equal
                            // older one, since addAll alone keeps the old element. For example, if
                            // equality ignores rssi, a device seen at -70 and then at -55 is
                            // stored with -55. Each emitted list holds every device seen since
                            // subscription, not just the latest window.
                            bleDevices.removeAll(it)
                            bleDevices.addAll(it)
                        }
                        .map { bleDevices.toList() }
            }
            .replay(1)
            .refCount()

    override fun observeBluetoothReceiverStatus(): Observable<Status> = bluetoothReceiverStateObservable

    /**
     * Only the first status is checked. An unavailable device ends with
     * BluetoothNotAvailableOnDevice, while an available adapter in any state goes straight on to
     * scanning.
     */
    override fun scan(): Observable<List<BleDevice>> = bluetoothReceiverStateObservable
            .take(1)
            .doOnNext {
                if (!it.available) {
                    throw BleScanner.Error.BluetoothNotAvailableOnDevice()
                }
            }
            .flatMap { bleScanBufferedScannerObservable }

    companion object {
        /**
         * Delay of the one-shot empty set merged into the scan stream.
         */
        private const val NO_DEVICES_FOUND_TIMESPAN_SECS: Long = 5
        /**
         * Length of each result window, and so the interval at which scan() emits the accumulated
         * list.
         */
        private const val BUFFER_TIMESPAN_SECS: Long = 2
    }

    // -------------------------------------------------------------------------------------------------------------------------------------------------
    // Helpers

    private fun toDeviceClass(rawValue: Int): BleDevice.Type = when (rawValue) {
        // Raw values are major device classes from majorDeviceClass; any value not listed falls
        // back to UNCATEGORIZED.
        0x0100 -> BleDevice.Type.COMPUTER
        0x0200 -> BleDevice.Type.PHONE
        0x0300 -> BleDevice.Type.NETWORKING
        0x0400 -> BleDevice.Type.AUDIO_VIDEO
        0x0500 -> BleDevice.Type.PERIPHERAL
        0x0600 -> BleDevice.Type.IMAGING
        0x0700 -> BleDevice.Type.WEARABLE
        0x0800 -> BleDevice.Type.TOY
        0x0900 -> BleDevice.Type.HEALTH
        0x1F00 -> BleDevice.Type.UNCATEGORIZED
        0x0000 -> BleDevice.Type.MISC
        else -> BleDevice.Type.UNCATEGORIZED
    }
}
