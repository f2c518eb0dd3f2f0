/*
 * Turns the adapter's discovery broadcasts into sets of found devices. scanStream watches the
 * adapter status and runs discovery() whenever the adapter is on. discovery() registers one
 * receiver that updates a map keyed by MAC on each found or ACL event, prunes stale entries and
 * emits the whole map. All subscribers share this stream, and a status change away from on cancels
 * the running discovery.
 */
package com.alvavia.usurvey.model.bluetooth.classic

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.alvavia.usurvey.bluetooth.BluetoothSignalStrength
import com.alvavia.usurvey.logging.Logging.withTreadPrefix
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.bluetooth.BluetoothReceiver
import com.alvavia.usurvey.model.bluetooth.BluetoothScanType
import com.alvavia.usurvey.model.bluetooth.utils.AndroidBluetoothDeviceMixin
import com.alvavia.usurvey.model.vendor.Vendor
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs the adapter's inquiry over and over while subscribed, and keeps each device found (with its
 * RSSI) until it has gone unseen for 30 s. Devices with an open ACL link count as connected.
 */
class BluetoothScannerImpl(
    private val context: Context,
    private val bluetoothManager: BluetoothManager,
    private val bluetoothReceiver: BluetoothReceiver,
    private val macVendorManager: Vendor.Manager
) : BluetoothScanner, AndroidBluetoothDeviceMixin {

    private fun discovery(): Flowable<Set<BluetoothScanner.Result>> = Flowable.create<Set<BluetoothScanner.Result>>({ emitter ->
        val adapter = bluetoothManager.adapter
        // No adapter: the stream fails at once.
        if (adapter == null) {
            emitter.onError(BluetoothScanner.Error.BluetoothNotAvailableOnDevice())
            return@create
        }
        val found = ConcurrentHashMap<HwAddress, BluetoothScanner.Result>()
        // blockingGet waits on the subscribing thread until the vendor directory is loaded, before
        // any receiver is registered.
        val directory = macVendorManager.directory.blockingGet()

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Inquiry ends by itself; restarting it on each finished broadcast keeps discovery
                // going for as long as the subscription lasts.
                if (intent?.action == BluetoothAdapter.ACTION_DISCOVERY_FINISHED) {
                    adapter.startDiscovery()
                    return
                }
                val device = intent?.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
                // Broadcasts whose address HwAddress.parse rejects are ignored.
                val mac = device.address?.let { HwAddress.parse(it) } ?: return
                val previous = found[mac]
                // ACL events set the link state; found broadcasts keep the last known state, which
                // is false for a new device.
                val connected = when (intent.action) {
                    BluetoothDevice.ACTION_ACL_CONNECTED -> true
                    BluetoothDevice.ACTION_ACL_DISCONNECTED -> false
                    else -> previous?.connected ?: false
                }
                // Short.MIN_VALUE marks an intent without an RSSI extra, such as the ACL ones.
                val rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE)
                found[mac] = BluetoothScanner.Result(
                    mac = mac,
                    connected = connected,
                    signalStrength = when {
                        // A connected device reports Connected whatever its RSSI. Otherwise a
                        // fresh RSSI becomes a dBm strength; without one, the previous strength is
                        // kept, or Unavailable for a new device.
                        connected -> BluetoothSignalStrength.Connected
                        rssi != Short.MIN_VALUE -> BluetoothSignalStrength.fromDbm(rssi.toInt())
                        else -> previous?.signalStrength ?: BluetoothSignalStrength.Unavailable
                    },
                    name = intent.getStringExtra(BluetoothDevice.EXTRA_NAME) ?: device.name ?: previous?.name,
                    type = device.localDeviceType,
                    vendor = directory.getVendor(mac),
                    supportedTypes = supportedBluetoothTypes(device.type),
                    lastSeenAt = System.currentTimeMillis()
                )
                // Example: at 100000 ms the cut-off is 70000 ms, so an unconnected device last
                // seen at 69999 ms is dropped and one seen at 70000 ms stays. Pruning runs only
                // when a broadcast arrives, and connected devices are never pruned.
                val cutOffTimeMs = System.currentTimeMillis() - 30000L
                found.values.removeAll { !it.connected && it.lastSeenAt < cutOffTimeMs }
                // The whole current set is emitted every time, not just the device that changed.
                emitter.onNext(found.values.toSet())
            }
        }
        context.registerReceiver(receiver, IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_FOUND)
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        })
        // Runs on unsubscribe, on error, or when switchMap moves away from this discovery: it
        // unregisters the receiver and stops inquiry.
        emitter.setCancellable {
            context.unregisterReceiver(receiver)
            adapter.cancelDiscovery()
            Timber.v("Bluetooth discovery stopped".withTreadPrefix())
        }
        // An empty set goes out first, so subscribers get a value before any device is found.
        emitter.onNext(emptySet())
        // If inquiry cannot start, the error ends the stream and the cancellable above runs.
        if (!adapter.startDiscovery()) emitter.onError(BluetoothScanner.Error.DiscoveryNotStarted())
    }, BackpressureStrategy.LATEST)

    /**
     * Missing adapter gives an error, an adapter that is on runs discovery, and any other state
     * gives one empty set. replay(1).refCount lets all subscribers share one discovery and hands
     * late subscribers the last set.
     */
    private val scanStream: Flowable<Set<BluetoothScanner.Result>> = bluetoothReceiver.status
        .switchMap { status ->
            when {
                status is BluetoothReceiver.Status.Unavailable -> Flowable.error(BluetoothScanner.Error.BluetoothNotAvailableOnDevice())
                status is BluetoothReceiver.Status.Available && status.state == BluetoothReceiver.State.STATE_ON -> discovery()
                else -> Flowable.just(emptySet())
            }
        }
        .replay(1)
        .refCount()

    /**
     * Inquiry has one speed on Android, so both modes run the same discovery.
     */
    override fun scan(mode: BluetoothScanType): Flowable<Set<BluetoothScanner.Result>> = scanStream
}
