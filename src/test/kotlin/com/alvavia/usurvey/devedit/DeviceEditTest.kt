package com.alvavia.usurvey.devedit

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.RouteInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alvavia.discovery3.base.JaltatorDiscovery
import com.alvavia.discovery3.base.model.DiscoveryConfig
import com.alvavia.usurvey.WifimanApplication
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
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.ByteArrayOutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.concurrent.thread

/**
 * The device edit dialog, opened by the router's DeviceEdit event for a device that the discovery
 * section lists: a name over the length limit shows the error and cannot be saved; a new name is
 * saved through DeviceManager and shows in the list and the device detail.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceEditTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    private val di = app.godKodein.direct
    private val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val deviceHost = InetAddress.getByName("127.0.0.7")
    private val device = DatagramSocket(InetSocketAddress(deviceHost, 10001))
    private val mac = "02:11:22:33:44:77"

    @After
    fun close() = device.close()

    /** Connected over Wi-Fi on the loopback interface; the device answers the discovery probe with its MAC and name. */
    private fun connectWithDevice() {
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).setNetworkCapabilities(network,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        shadowOf(connectivity).setLinkProperties(network, LinkProperties().apply {
            interfaceName = "lo"
            addRoute(RouteInfo(IpPrefix("127.0.0.0/8"), InetAddress.getByName("127.0.0.1")))
        })
        val fields = listOf(1 to HwAddress.parse(mac)!!.bytes, 11 to "lab-ap".toByteArray(), 12 to "BZ2".toByteArray())
        val body = ByteArrayOutputStream().apply {
            fields.forEach { (type, data) -> write(type); write(0); write(data.size); write(data) }
        }.toByteArray()
        val answer = byteArrayOf(1, 0, 0, body.size.toByte()) + body
        thread(isDaemon = true) {
            val request = DatagramPacket(ByteArray(512), 512)
            while (!device.isClosed) {
                try { device.receive(request) } catch (e: Exception) { break }
                device.send(DatagramPacket(answer, answer.size, request.socketAddress))
            }
        }
        JaltatorDiscovery.initialize(app, DiscoveryConfig(probeAddresses = listOf(deviceHost.address)))
    }

    /** The scans start when the Wi-Fi network shows up: announce it until [shown] holds. */
    private fun announceNetworkUntil(shown: () -> Boolean) {
        for (attempt in 1..200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shown()) return
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
            Thread.sleep(100)
        }
        assertTrue(shown())
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())

    private fun View.texts() = all().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    private fun screen(intent: Intent) = Robolectric.buildActivity(WifimanWrapperActivity::class.java, intent).setup().get()

    @Test
    fun newNameIsSavedAndShownAndATooLongNameIsNot() {
        connectWithDevice()
        // the session setup stores the UI state before the main screen opens, as the splash does
        di.instance<AppUIStateManager>().init().blockingAwait()
        val activity = screen(Home.newIntent().invoke(app))
        val home = activity.supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment
        home.ui.bottomNavigation.setCurrentItem(3) // Home.screens: speed test, dashboard, Wi-Fi, discovery
        shadowOf(Looper.getMainLooper()).idle()
        val section = home.childFragmentManager.fragments.filterIsInstance<DiscoveryDashboardFragment>().single()
        val row = { name: String -> section.ui.root.all().firstOrNull { it.parent is RecyclerView && name in it.texts() } }
        announceNetworkUntil { row("lab-ap") != null }

        di.instance<ViewRouter>().postRouterEvent(ViewRouting.Event.DeviceEdit(mac)).blockingAwait()
        var dialog: DeviceCustomizeFragment? = null
        announceNetworkUntil {
            val host = activity.supportFragmentManager.findFragmentByTag("DeviceCustomize") as? DialogFragment
            (host?.childFragmentManager?.fragments?.firstOrNull() as? DeviceCustomizeFragment)?.also { dialog = it } != null
        }
        val ui = dialog!!.ui
        val name = ui.commentFieldContainer.editText!!
        val stored = { di.instance<DeviceManager>().observeDeviceInfo(HwAddress.parse(mac)!!).blockingFirst().customName }

        name.setText("x".repeat(31))
        announceNetworkUntil { ui.commentFieldContainer.error?.toString() == "The name is too long" }
        assertFalse(ui.btnOk.isEnabled)
        assertNull(stored())

        name.setText("Office AP")
        announceNetworkUntil { ui.btnOk.isEnabled && ui.commentFieldContainer.error == null }
        ui.btnOk.performClick()
        announceNetworkUntil { stored() == "Office AP" && !dialog!!.isAdded }

        announceNetworkUntil { row("Office AP") != null }
        row("Office AP")!!.performClick()
        announceNetworkUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val detail = screen(shadowOf(activity).nextStartedActivity).supportFragmentManager.findFragmentByTag("root_fragment") as DiscoveredDeviceDetailFragment
        announceNetworkUntil { detail.ui.header.toolbar.title?.toString() == "Office AP" }
        assertEquals("Office AP", detail.ui.header.toolbar.title.toString())
    }
}
