/*
 * Drives BluetoothSurveyManager and the signal-statistics manager through both LE scan batches and
 * classic discovery broadcasts, then checks device types, current signal, best signal and RSSI
 * history. Statistics are subscribed for the whole test so that scanning stays on, and the test
 * waits for the scan callback or for discovery to start before it feeds any devices. The last test
 * checks that a scan subscribed while Bluetooth is off emits an empty set and starts discovery
 * only after a state-change broadcast.
 */
package com.alvavia.usurvey.wireless

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.bluetooth.BluetoothType
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.bluetooth.BluetoothDeviceSignalStatistics
import com.alvavia.usurvey.model.bluetooth.BluetoothScanType
import com.alvavia.usurvey.model.bluetooth.BluetoothSurveyManager
import com.alvavia.usurvey.model.device.DeviceType
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BluetoothSurveyTest {

    private val app get() = RuntimeEnvironment.getApplication() as WifimanApplication
    private val adapter get() = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    /**
     * A getter that resolves the manager from the container on each use.
     */
    private val survey get() = app.godKodein.direct.instance<BluetoothSurveyManager>()
    private val statistics get() = app.godKodein.direct.instance<BluetoothDeviceSignalStatistics.Manager>()

    @Before
    fun bluetoothOn() {
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        shadowOf(adapter).setEnabled(true)
    }

    private fun device(mac: String, name: String, majorClass: Int): BluetoothDevice {
        val device = ShadowBluetoothDevice.newInstance(mac)
        shadowOf(device).setName(name)
        val parcel = Parcel.obtain().apply { writeInt(majorClass); setDataPosition(0) }
        // BluetoothClass is rebuilt from a parcel holding the major class int, read from position
        // 0.
        shadowOf(device).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(parcel))
        parcel.recycle()
        return device
    }

    private fun <T : Any> Flowable<T>.await(condition: (T) -> Boolean): T {
        // The first emission that passes the condition, with a 20 s timeout; get rethrows a
        // timeout or a stream error wrapped in an ExecutionException.
        val value = filter(condition).firstOrError().timeout(20, TimeUnit.SECONDS).toFuture()
        while (!value.isDone) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return value.get()
    }

    /**
     * Polls until the condition holds, idling the main looper between checks, and fails with
     * IllegalStateException "timed out" after 20 s.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
    }

    /**
     * Distinct dBm values of one device's history in order; getValue throws if the address has no
     * statistics.
     */
    private fun Map<HwAddress, BluetoothDeviceSignalStatistics>.history(mac: String) =
        getValue(HwAddress.parse(mac)!!).history.map { it.value.dbm }.distinct()

    @Test
    fun leScanListsDevicesWithTheirRssiHistory() {
        // Only this test declares LE support on the shadowed package manager.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        val phone = device("AA:BB:CC:00:00:21", "Phone", BluetoothClass.Device.Major.PHONE)
        val headset = device("AA:BB:CC:00:00:22", "Headset", BluetoothClass.Device.Major.AUDIO_VIDEO)
        val stats = statistics.all
        // Keeps the statistics stream, and with it the scan, subscribed for the whole test.
        val scanning = stats.subscribe()
        // one batch, so that both reach the scan before the vendor tables have loaded
        val advertise = { devices: List<Pair<BluetoothDevice, Int>> ->
            val results = devices.map { (device, rssi) -> ScanResult(device, null, rssi, SystemClock.elapsedRealtimeNanos()) }
            scanner.scanCallbacks.forEach { it.onBatchScanResults(results.toMutableList()) }
        }
        // The batch is delivered only once a scan callback is registered, since callbacks added
        // later would not receive it.
        waitFor { scanner.scanCallbacks.isNotEmpty() }
        advertise(listOf(phone to -50, headset to -80))

        // The two devices from the batch, keyed by name, are expected to carry their types and
        // signals.
        val devices = survey.scan(BluetoothScanType.NORMAL).await { it.size == 2 }.associateBy { it.name }
        assertEquals(DeviceType.General.Smart.Phone, devices.getValue("Phone").type)
        assertEquals(-80, devices.getValue("Headset").signal.dbm)

        advertise(listOf(phone to -65))
        // Waits until the phone's history holds the new -65 reading; the history is then expected
        // to be -50 followed by -65, and the best to stay at -50.
        val history = stats.await { it.size == 2 && it.history("AA:BB:CC:00:00:21").contains(-65) }
        assertEquals(listOf(-50, -65), history.history("AA:BB:CC:00:00:21"))
        assertEquals(-50, history.getValue(HwAddress.parse("AA:BB:CC:00:00:21")!!).best.dbm)
        scanning.dispose()
    }

    @Test
    fun classicScanListsDevicesWithTheirRssiHistory() {
        val speaker = device("AA:BB:CC:00:00:31", "Speaker", BluetoothClass.Device.Major.AUDIO_VIDEO)
        val keyboard = device("AA:BB:CC:00:00:32", "Keyboard", BluetoothClass.Device.Major.PERIPHERAL)
        val stats = statistics.all
        val scanning = stats.subscribe()
        // Discovery has to be running before any ACTION_FOUND broadcast is sent.
        waitFor { adapter.isDiscovering }
        // Each call broadcasts one discovered device, with its RSSI as a short in EXTRA_RSSI.
        val found = { device: BluetoothDevice, rssi: Int ->
            app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_RSSI, rssi.toShort()))
        }
        found(speaker, -60)
        found(keyboard, -75)

        val devices = survey.scan(BluetoothScanType.NORMAL).await { it.size == 2 }.associateBy { it.name }
        // A PERIPHERAL major class maps to the computer-peripheral device type.
        assertEquals(DeviceType.General.Computer.Peripheral, devices.getValue("Keyboard").type)
        assertEquals(-60, devices.getValue("Speaker").signal.dbm)

        found(speaker, -45)
        // After -60 the speaker reports -45, a stronger reading, so here the best follows the
        // newer value: history is -60 then -45, and best is -45.
        val history = stats.await { it.size == 2 && it.history("AA:BB:CC:00:00:31").contains(-45) }
        assertEquals(listOf(-60, -45), history.history("AA:BB:CC:00:00:31"))
        assertEquals(-45, history.getValue(HwAddress.parse("AA:BB:CC:00:00:31")!!).best.dbm)
        scanning.dispose()
    }

    @Test
    fun scanStartsWhenBluetoothIsTurnedOn() {
        // Only the state is set to off; the adapter stays enabled from the @Before method.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF)
        val scan = survey.scan(BluetoothScanType.NORMAL)
        val scanning = scan.subscribe()
        // The first emission while off is expected to be an empty set, and no discovery has
        // started.
        assertEquals(emptySet<Any>(), scan.await { true })
        assertFalse(adapter.isDiscovering)

        // The state-change broadcast to STATE_ON is what makes the scan start discovery.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        waitFor { adapter.isDiscovering }
        scanning.dispose()
    }
}
