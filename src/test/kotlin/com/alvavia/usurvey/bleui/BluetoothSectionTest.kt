/*
 * Drives the Bluetooth tab of the home screen's Wi-Fi page with LE scan results and GATT data
 * supplied through Robolectric shadows. Before each test the UI state is initialised, the location
 * permissions are granted, the LE feature is declared and the adapter is switched on. bluetoothTab
 * builds the home activity, selects the Wi-Fi page and its BLE tab, and waits until a scan
 * callback is registered before advertise delivers any results. openDetail clicks a row and builds
 * a second activity from the intent that the click started. Detail checks advertise again inside
 * each wait, so any scan running at that moment receives the devices.
 */
package com.alvavia.usurvey.bleui

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.home.HomeFragment
import com.alvavia.usurvey.ui.app.wireless.WirelessHome
import com.alvavia.usurvey.ui.app.wireless.WirelessHomeFragment
import com.alvavia.usurvey.ui.app.wireless.bluetooth.list.BluetoothListFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * The Bluetooth tab of the main screen's Wi-Fi section, with devices fed through Robolectric's
 * Bluetooth LE scanner.
 */
@RunWith(RobolectricTestRunner::class)
class BluetoothSectionTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    /**
     * This is a getter, so each use fetches the adapter from the Bluetooth service again.
     */
    private val adapter get() = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    @Before
    fun bluetoothOn() {
        // The session does this at the app's start, before the main screen opens.
        app.godKodein.direct.instance<AppUIStateManager>().init().blockingAwait()
        // Both location permissions are granted before any screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        // Both the adapter's state and its enabled flag are set, because BluetoothAdapter reports
        // each through its own method.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        shadowOf(adapter).setEnabled(true)
    }

    private fun device(mac: String, name: String, majorClass: Int): BluetoothDevice {
        val device = adapter.getRemoteDevice(mac)
        shadowOf(device).setName(name)
        // A BluetoothClass is read from a parcel that holds one int, the major class. Rewinding
        // the data position to 0 lets CREATOR read that int back.
        val parcel = Parcel.obtain().apply { writeInt(majorClass); setDataPosition(0) }
        shadowOf(device).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(parcel))
        // The parcel is recycled only after the class has been read from it.
        parcel.recycle()
        return device
    }

    /**
     * This polls for up to 2000 rounds of 10 ms, about twenty seconds, then asserts once more so
     * that a condition still false fails the test.
     */
    private fun await(condition: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /**
     * This lists the texts of shown TextViews depth first in child order; views of any other kind
     * add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * This flattens the child-fragment tree, each parent before its descendants, so nested
     * fragments such as the tab's list can be found from HomeFragment.
     */
    private fun Fragment.all(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.all() }

    /** Opens the main screen, its Wi-Fi section, the Bluetooth tab, and lets two devices advertise. */
    private fun bluetoothTab(vararg others: BluetoothDevice): Pair<WifimanWrapperActivity, BluetoothListFragment> {
        val activity = Robolectric.buildActivity(WifimanWrapperActivity::class.java, Home.newIntent().invoke(app)).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment
        // The page index is taken from Home.screens rather than written as a number.
        home.ui.bottomNavigation.setCurrentItem(Home.screens.indexOf(Home.Screen.WIFI))
        // The test waits until the fragment exists and has a view before its ui is used.
        await { home.all().any { it is WirelessHomeFragment && it.view != null } }
        val section = home.all().filterIsInstance<WirelessHomeFragment>().single()
        // The tab index comes in the same way from the view model's list of sections.
        section.ui!!.tabs.getTabAt(section.primaryViewModel.sections.indexOf(WirelessHome.Section.BLE))!!.select()
        await { home.all().any { it is BluetoothListFragment && it.view != null } }

        // Results go only to callbacks that are already registered, so advertising before the app
        // starts its scan would reach nothing.
        await { shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty() }
        advertise(*others)
        return activity to home.all().filterIsInstance<BluetoothListFragment>().single()
    }

    /** Two devices (and the others given) answer every running LE scan. */
    private fun advertise(vararg others: BluetoothDevice) {
        // Phone at -50 dBm and Headset at -80 dBm are always sent, and each extra device is sent
        // at -60 dBm. Each ScanResult has no scan record and carries the current elapsed-realtime
        // timestamp in nanoseconds.
        val results = (listOf(
            device("AA:BB:CC:00:00:41", "Phone", BluetoothClass.Device.Major.PHONE) to -50,
            device("AA:BB:CC:00:00:42", "Headset", BluetoothClass.Device.Major.AUDIO_VIDEO) to -80
        ) + others.map { it to -60 }).map { (device, rssi) -> ScanResult(device, null, rssi, SystemClock.elapsedRealtimeNanos()) }
        // Each callback gets its own mutable copy of the results.
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { it.onBatchScanResults(results.toMutableList()) }
    }

    @Test
    fun bluetoothTabListsTheFoundDevices() {
        val (_, list) = bluetoothTab()
        await { texts(list.requireView()).containsAll(listOf("Phone", "Headset")) }
    }

    /** Clicks the device named in the list and opens the detail screen that the click starts. */
    private fun openDetail(activity: WifimanWrapperActivity, list: BluetoothListFragment, name: String): WifimanWrapperActivity {
        // The RecyclerView is read from the fragment's current view on every call instead of being
        // kept.
        val recycler = { list.requireView().findViewById<RecyclerView>(com.alvavia.usurvey.ui.view.staticViewId("resultsRecycler"))!! }
        // Only children that are attached are searched, so the row must be laid out before it is
        // found.
        await { (0 until recycler().childCount).any { name in texts(recycler().getChildAt(it)) } }
        (0 until recycler().childCount).map { recycler().getChildAt(it) }.first { name in texts(it) }.performClick()
        // peekNextStartedActivity waits without consuming the intent, which the next line takes.
        await { shadowOf(activity).peekNextStartedActivity() != null }
        // Robolectric does not launch a started activity by itself, so the detail screen is built
        // here from the intent.
        return Robolectric.buildActivity(WifimanWrapperActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
    }

    @Test
    fun clickOnADeviceOpensItsDetail() {
        val (activity, list) = bluetoothTab()
        val detail = openDetail(activity, list, "Phone")
        // advertise() runs on every poll, so whatever scan callbacks are registered at that
        // moment, including any the detail screen added, receive the devices.
        await { advertise(); texts(detail.window.decorView).containsAll(listOf("Phone", "AA:BB:CC:00:00:41")) }
    }

    @Test
    fun leDeviceDetailShowsTheCharacteristicsOfItsGattServer() {
        // the sensor's GATT server: its Device Information service with two of its strings
        val server = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).openGattServer(app, object : BluetoothGattServerCallback() {})
        // This widens a 16-bit assigned number to the full 128-bit Bluetooth base UUID; for
        // example, 0x180A becomes 0000180a-0000-1000-8000-00805f9b34fb.
        fun uuid(id: Int) = UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", id))
        server.addService(BluetoothGattService(uuid(0x180A), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            // Both values are stored as strings through the deprecated setValue(String).
            mapOf(0x2A29 to "Acme Sensors", 0x2A26 to "2.4.1").forEach { (id, value) ->
                addCharacteristic(BluetoothGattCharacteristic(uuid(id), BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ)
                    .apply { @Suppress("DEPRECATION") setValue(value) })
            }
        })
        // the address the app connects to is the advertised one; the connection reaches that server
        val sensor = device("AA:BB:CC:00:00:43", "Sensor", BluetoothClass.Device.Major.UNCATEGORIZED)
        // The interceptor runs when the app connects to the sensor. It copies the server's
        // services into that GATT client, so service discovery finds them, and then reports the
        // connection for the sensor's address.
        shadowOf(sensor).setGattConnectionInterceptor { gatt ->
            server.services.forEach { shadowOf(gatt).addDiscoverableService(it) }
            shadowOf(gatt).notifyConnection(sensor.address)
        }

        // The sensor is advertised at -60 dBm alongside Phone and Headset.
        val (activity, list) = bluetoothTab(sensor)
        val detail = openDetail(activity, list, "Sensor")
        // The wait needs the name, both characteristic values and the "Firmware revision" label,
        // so it passes only once the GATT data has reached the screen.
        await { advertise(sensor); texts(detail.window.decorView).containsAll(listOf("Sensor", "Acme Sensors", "Firmware revision", "2.4.1")) }
    }
}
