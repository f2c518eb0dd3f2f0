/*
 * Runs the BLE survey manager against a shadowed Bluetooth LE scanner and checks device types and
 * signal values in the results it emits. Before each test the global Kodein holder is pointed at
 * the application's container, because the survey manager looks its dependencies up there; after
 * each test the override is removed. Scan results are queued on the shadow scanner before the scan
 * starts, or delivered later by calling its registered callbacks. The test thread waits for
 * results by idling the main looper until a filtered emission arrives.
 */
package com.alvavia.usurvey.wireless

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.signal.ble.scanner.BleDevice
import com.alvavia.usurvey.model.signal.ble.survey.BleSurveyResult
import com.alvavia.usurvey.model.signal.ble.survey.IBleSurveyManager
import com.alvavia.usurvey.wifi.WifiSignalStrength
import org.junit.After
import org.junit.Assert.assertEquals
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
class BleScanTest {

    /**
     * Getters, so each use goes back to the current application and its Bluetooth adapter.
     */
    private val app get() = RuntimeEnvironment.getApplication() as WifimanApplication
    private val adapter get() = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    @Before
    fun bluetoothOn() {
        // BleSurveyManager reads its scanner and caches from the active container
        GodKodeinHolder.override(app.godKodein)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        // The adapter is both set to STATE_ON and enabled, so a check of either one sees Bluetooth
        // as on.
        shadowOf(adapter).setEnabled(true)
    }

    @After
    fun removeOverride() = GodKodeinHolder.removeOverride()

    private fun advertisement(mac: String, name: String, majorClass: Int, rssi: Int): ScanResult {
        val device = ShadowBluetoothDevice.newInstance(mac)
        shadowOf(device).setName(name)
        // BluetoothClass is read back from a parcel holding a single int class value; the data
        // position is reset to 0 so that the read starts at that int.
        val parcel = Parcel.obtain().apply { writeInt(majorClass); setDataPosition(0) }
        shadowOf(device).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(parcel))
        parcel.recycle()
        // A scan result with a null scan record, so only the device, its class and name, and the
        // RSSI carry data.
        return ScanResult(device, null, rssi, SystemClock.elapsedRealtimeNanos())
    }

    private fun <T : Any> io.reactivex.Observable<T>.await(condition: (T) -> Boolean): T {
        // Waits for the first emission that passes the condition, with a 20 s timeout. get
        // rethrows a timeout or a stream error wrapped in an ExecutionException.
        val value = filter(condition).firstOrError().timeout(20, TimeUnit.SECONDS).toFuture()
        // Idles the main looper while waiting, since the scan emits through it.
        while (!value.isDone) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return value.get()
    }

    @Test
    fun scanListsDevicesWithTheirRssiHistory() {
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        scanner.addScanResult(advertisement("AA:BB:CC:00:00:11", "Phone", BluetoothClass.Device.Major.PHONE, -50))
        scanner.addScanResult(advertisement("AA:BB:CC:00:00:12", "Headset", BluetoothClass.Device.Major.AUDIO_VIDEO, -80))
        // Each emission's data becomes a list of device results, with an empty list when the data
        // is null.
        val survey = app.godKodein.direct.instance<IBleSurveyManager>().scanBluetoothLE().map { it.data.orEmpty() }
        val phone = HwAddress.parse("AA:BB:CC:00:00:11")!!
        // the scan (and its callback) lives while someone subscribes
        val scanning = survey.subscribe()

        // The two queued results are expected in one emission, keyed by device name.
        val first = survey.await { it.size == 2 }.associateBy { it.name }
        assertEquals(listOf(BleDevice.Type.PHONE, BleDevice.Type.AUDIO_VIDEO), listOf(first.getValue("Phone").deviceType, first.getValue("Headset").deviceType))
        assertEquals(WifiSignalStrength.fromDbm(-80), first.getValue("Headset").lastRssi)

        // Calls every registered callback directly with a weaker reading of the phone: -65 after
        // the earlier -50.
        scanner.scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement("AA:BB:CC:00:00:11", "Phone", BluetoothClass.Device.Major.PHONE, -65)) }
        val moved: BleSurveyResult = survey.await { results -> results.any { it.hwAddress == phone && it.lastRssi.dbm == -65 } }.first { it.hwAddress == phone }
        // The best RSSI stays at the stronger -50 after the -65 reading.
        assertEquals(WifiSignalStrength.fromDbm(-50), moved.bestRssi)
        // distinct removes repeated readings, so the history is expected to hold -50 and then -65
        // in that order.
        assertEquals(listOf(-50, -65), moved.rssiHystory.map { it.dbm }.distinct())
        scanning.dispose()
    }

    @Test
    fun aDeviceWithoutClassInformationIsListedUncategorized() {
        val device = ShadowBluetoothDevice.newInstance("AA:BB:CC:00:00:13")
        shadowOf(device).setName("Tag")
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, null, -60, SystemClock.elapsedRealtimeNanos()))
        val survey = app.godKodein.direct.instance<IBleSurveyManager>().scanBluetoothLE().map { it.data.orEmpty() }
        val scanning = survey.subscribe()

        val tag = survey.await { results -> results.any { it.name == "Tag" } }.first { it.name == "Tag" }
        // A device without class information gets the UNCATEGORIZED type.
        assertEquals(BleDevice.Type.UNCATEGORIZED, tag.deviceType)
        scanning.dispose()
    }
}
