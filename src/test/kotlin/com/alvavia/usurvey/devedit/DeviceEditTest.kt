/*
 * Exercises the device edit dialog against a loopback device that discovery finds. The main screen
 * opens on the discovery tab and waits until lab-ap is listed, and then the DeviceEdit event for
 * the device's MAC shows the dialog. A 31-character name must raise the length error, keep OK
 * disabled and store nothing. A valid name must be saved to DeviceManager, close the dialog, and
 * rename both the list row and the detail toolbar. The device's announceNetworkUntil is the
 * polling wait for every asynchronous step, and @After closes the device.
 */
package com.alvavia.usurvey.devedit

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.discoveryui.LoopbackDevice
import com.alvavia.usurvey.discoveryui.all
import com.alvavia.usurvey.discoveryui.texts
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.ui.app.common.device.DeviceCustomizeFragment
import com.alvavia.usurvey.ui.app.discovery.dashboard.DiscoveryDashboardFragment
import com.alvavia.usurvey.ui.app.discovery.detail.DiscoveredDeviceDetailFragment
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.home.HomeFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The device edit dialog, opened by the router's DeviceEdit event for a device that the discovery
 * section lists: a name over the length limit shows the error and cannot be saved; a new name is
 * saved through DeviceManager and shows in the list and the device detail.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceEditTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    private val di = app.godKodein.direct
    private val mac = "02:11:22:33:44:77"
    /**
     * The hardware address is parsed from the same MAC string that the DeviceEdit event and the
     * DeviceManager lookup use, so all three refer to one device.
     */
    private val device = LoopbackDevice(app, "127.0.0.7", HwAddress.parse(mac)!!.bytes)

    @After
    fun close() = device.close()

    private fun screen(intent: Intent) = Robolectric.buildActivity(WifimanWrapperActivity::class.java, intent).setup().get()

    @Test
    fun newNameIsSavedAndShownAndATooLongNameIsNot() {
        device.connect()
        // the session setup stores the UI state before the main screen opens, as the splash does
        di.instance<AppUIStateManager>().init().blockingAwait()
        val activity = screen(Home.newIntent().invoke(app))
        val home = activity.supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment
        home.ui.bottomNavigation.setCurrentItem(3) // Home.screens: speed test, dashboard, Wi-Fi, discovery
        shadowOf(Looper.getMainLooper()).idle()
        val section = home.childFragmentManager.fragments.filterIsInstance<DiscoveryDashboardFragment>().single()
        // Finds the first item view directly inside a RecyclerView whose texts include the name,
        // or null, so it can be rechecked until the row appears.
        val row = { name: String -> section.ui.root.all().firstOrNull { it.parent is RecyclerView && name in it.texts() } }
        device.announceNetworkUntil { row("lab-ap") != null }

        di.instance<ViewRouter>().postRouterEvent(ViewRouting.Event.DeviceEdit(mac)).blockingAwait()
        var dialog: DeviceCustomizeFragment? = null
        // The dialog is hosted by a DialogFragment tagged DeviceCustomize, with the edit fragment
        // as its first child; the fragment is captured once it exists.
        device.announceNetworkUntil {
            val host = activity.supportFragmentManager.findFragmentByTag("DeviceCustomize") as? DialogFragment
            (host?.childFragmentManager?.fragments?.firstOrNull() as? DeviceCustomizeFragment)?.also { dialog = it } != null
        }
        val ui = dialog!!.ui
        val name = ui.commentFieldContainer.editText!!
        // Reads the current custom name from the first emission of the device info; null means no
        // name has been stored.
        val stored = { di.instance<DeviceManager>().observeDeviceInfo(HwAddress.parse(mac)!!).blockingFirst().customName }

        name.setText("x".repeat(31))
        // 31 characters is over the limit, so the error shows, OK stays disabled and nothing
        // reaches the store.
        device.announceNetworkUntil { ui.commentFieldContainer.error?.toString() == "The name is too long" }
        assertFalse(ui.btnOk.isEnabled)
        assertNull(stored())

        name.setText("Office AP")
        device.announceNetworkUntil { ui.btnOk.isEnabled && ui.commentFieldContainer.error == null }
        ui.btnOk.performClick()
        // Clicking OK must both store the name and remove the dialog fragment.
        device.announceNetworkUntil { stored() == "Office AP" && !dialog!!.isAdded }

        device.announceNetworkUntil { row("Office AP") != null }
        row("Office AP")!!.performClick()
        // peek leaves the intent in the queue, so nextStartedActivity on the next line can still
        // take it.
        device.announceNetworkUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val detail = screen(shadowOf(activity).nextStartedActivity).supportFragmentManager.findFragmentByTag("root_fragment") as DiscoveredDeviceDetailFragment
        device.announceNetworkUntil { detail.ui.header.toolbar.title?.toString() == "Office AP" }
        assertEquals("Office AP", detail.ui.header.toolbar.title.toString())
    }
}
