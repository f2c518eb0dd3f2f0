/*
 * Connects to a device over LE GATT, discovers its services, and reads each Device Information
 * string characteristic one at a time into a map. The GATT callback drives the steps: the
 * connection starts discovery, discovery fills the pending queue, and each read result triggers
 * the next read until the queue is empty, when the map is emitted. A disconnect emits what has
 * been read so far, and the whole read fails after 20 s.
 */
package com.alvavia.usurvey.model.bluetooth.le

import android.annotation.TargetApi
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.bluetooth.BluetoothReceiver
import com.alvavia.usurvey.model.bluetooth.le.BleCommonCharacteristicsReader.Characteristic
import io.reactivex.Single
import java.util.LinkedList
import java.util.concurrent.TimeUnit

/**
 * Reads the characteristics over an LE GATT connection (connectGatt's transport argument needs
 * API 23), one request at a time as GATT serves them. While Bluetooth is not on nothing is read.
 */
@TargetApi(Build.VERSION_CODES.M)
class BleCommonCharacteristicsReaderImpl(
    private val context: Context,
    private val bluetoothManager: BluetoothManager,
    private val bluetoothReceiver: BluetoothReceiver
) : BleCommonCharacteristicsReader {

    /**
     * Only the first status counts, which BluetoothReceiverImpl replays. Any status other than
     * Available(STATE_ON) gives an empty map without connecting.
     */
    override fun read(mac: HwAddress): Single<Map<Characteristic, String>> = bluetoothReceiver.status
        .firstOrError()
        .flatMap { status ->
            if (status == BluetoothReceiver.Status.Available(BluetoothReceiver.State.STATE_ON)) readOverGatt(mac)
            else Single.just(emptyMap())
        }

    private fun readOverGatt(mac: HwAddress): Single<Map<Characteristic, String>> = Single.create<Map<Characteristic, String>> { emitter ->
        val values = LinkedHashMap<Characteristic, String>()
        // pending holds the matching characteristics not yet requested; GATT serves one
        // outstanding read at a time, so they are read one by one.
        val pending = LinkedList<BluetoothGattCharacteristic>()

        val callback = object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                when (newState) {
                    // Services are discovered only after the link is up.
                    BluetoothProfile.STATE_CONNECTED -> gatt.discoverServices()
                    // lost before all were read: what was read so far
                    BluetoothProfile.STATE_DISCONNECTED -> emitter.onSuccess(values.toMap())
                }
            }

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                // Only characteristics whose UUID matches a Characteristic entry are queued, in
                // the device's service order.
                gatt.services.flatMap { it.characteristics }
                    .filterTo(pending) { characteristic -> Characteristic.values().any { it.uuid == characteristic.uuid } }
                readNext(gatt)
            }

            // API 33 and later
            override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) =
                onRead(gatt, characteristic, value, status)

            @Deprecated("Deprecated in API 33")
            @Suppress("DEPRECATION")
            override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) =
                onRead(gatt, characteristic, characteristic.value, status)

            // Both read callbacks end here. The API 33 callback passes the bytes; the older one
            // takes them from characteristic.value.
            private fun onRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray?, status: Int) {
                // Example: the bytes of "M1" followed by two NULs decode to "M1" once trailing
                // NULs and surrounding spaces are removed.
                val text = value?.toString(Charsets.UTF_8)?.trimEnd('\u0000')?.trim()
                val read = Characteristic.values().firstOrNull { it.uuid == characteristic.uuid }
                // Failed reads, unknown UUIDs and empty text are skipped, but the next read still
                // starts.
                if (status == BluetoothGatt.GATT_SUCCESS && read != null && !text.isNullOrEmpty()) values[read] = text
                readNext(gatt)
            }

            /** The next characteristic that the device lets be read; the map once none is left. */
            private fun readNext(gatt: BluetoothGatt) {
                while (pending.isNotEmpty()) {
                    // A characteristic the stack refuses to read (readCharacteristic returns
                    // false) is dropped, and the next one is tried.
                    if (gatt.readCharacteristic(pending.poll())) return
                }
                // toMap copies the map, so later callbacks cannot change the emitted one; only the
                // first onSuccess reaches the subscriber.
                emitter.onSuccess(values.toMap())
            }
        }

        // autoConnect false asks for a direct connection now rather than waiting for the device to
        // appear.
        val gatt = bluetoothManager.adapter
            .getRemoteDevice(mac.format(":"))
            .connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE)
        // Closing the GATT client on disposal, timeout included, ends the connection; connectGatt
        // may return null, hence the safe call.
        emitter.setCancellable { gatt?.close() }
    }.timeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)

    companion object {
        // If no result arrives within 20 s, the Single fails with a TimeoutException.
        private const val READ_TIMEOUT_SECONDS = 20L
    }
}
