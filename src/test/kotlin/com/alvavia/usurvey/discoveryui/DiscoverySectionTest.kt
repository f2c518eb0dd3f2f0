package com.alvavia.usurvey.discoveryui

import org.kodein.di.instance
import org.kodein.di.direct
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
import android.widget.Button
import android.widget.TextView
import com.alvavia.discovery3.base.JaltatorDiscovery
import com.alvavia.discovery3.base.model.DiscoveryConfig
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.ui.app.discovery.dashboard.DiscoveryDashboardFragment
import com.alvavia.usurvey.ui.app.discovery.detail.DiscoveredDeviceDetail
import com.alvavia.usurvey.ui.app.discovery.detail.DiscoveredDeviceDetailFragment
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.home.HomeFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
import java.net.ServerSocket
import kotlin.concurrent.thread

/**
 * The Discovery section of the main screen on a Wi-Fi network that is the loopback interface: the
 * maker's device on 127.0.0.2 answers the discovery probe and shows in the list; its row opens the
 * device detail; the detail's port scan finds the port a local server listens on.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverySectionTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    private val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val deviceHost = InetAddress.getByName("127.0.0.2")
    private val device = DatagramSocket(InetSocketAddress(deviceHost, 10001))

    @After
    fun close() = device.close()

    /** Connected over Wi-Fi on the loopback interface; the device answers with its MAC, name and model. */
    private fun connectWithDevice() {
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).setNetworkCapabilities(network,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        shadowOf(connectivity).setLinkProperties(network, LinkProperties().apply {
            interfaceName = "lo"
            addRoute(RouteInfo(IpPrefix("127.0.0.0/8"), InetAddress.getByName("127.0.0.1")))
        })
        val fields = listOf(1 to byteArrayOf(0x02, 0x11, 0x22, 0x33, 0x44, 0x55), 11 to "lab-ap".toByteArray(), 12 to "BZ2".toByteArray())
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

    // the session setup stores the UI state before a screen opens, as the splash does
    private fun screen(intent: Intent) = com.alvavia.usurvey.WifimanApplication.instance.godKodein.direct.instance<com.alvavia.usurvey.model.ui.state.AppUIStateManager>().init().blockingAwait().let { Robolectric.buildActivity(WifimanWrapperActivity::class.java, intent).setup().get() }

    private fun detailScreen(intent: Intent) = screen(intent).supportFragmentManager.findFragmentByTag("root_fragment") as DiscoveredDeviceDetailFragment

    @Test
    fun deviceFoundOnTheNetworkShowsInTheSectionAndOpensItsDetail() {
        connectWithDevice()
        val activity = screen(Home.newIntent().invoke(app))
        val home = activity.supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment
        home.ui.bottomNavigation.setCurrentItem(3) // Home.screens: speed test, dashboard, Wi-Fi, discovery
        shadowOf(Looper.getMainLooper()).idle()
        val section = home.childFragmentManager.fragments.filterIsInstance<DiscoveryDashboardFragment>().single()

        val row = { section.ui.root.all().firstOrNull { it.parent is androidx.recyclerview.widget.RecyclerView && "lab-ap" in it.texts() } }
        announceNetworkUntil { row() != null }
        assertTrue(row()!!.texts().contains("127.0.0.2"))

        row()!!.performClick()
        announceNetworkUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val detail = detailScreen(shadowOf(activity).nextStartedActivity)
        announceNetworkUntil { detail.ui.root.texts().contains("02:11:22:33:44:55") }
        assertTrue(detail.ui.root.texts().contains("127.0.0.2"))
        assertEquals("lab-ap", detail.ui.header.toolbar.title.toString())
    }

    /** The search narrows the list and says why it is empty; back first clears the search, then leaves the section. */
    @Test
    fun searchWithoutMatchEmptiesTheListAndBackClearsIt() {
        connectWithDevice()
        val activity = screen(Home.newIntent().invoke(app))
        val home = activity.supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment
        home.ui.bottomNavigation.setCurrentItem(3)
        shadowOf(Looper.getMainLooper()).idle()
        val section = home.childFragmentManager.fragments.filterIsInstance<DiscoveryDashboardFragment>().single()
        val listed = { section.ui.root.all().any { it.parent is androidx.recyclerview.widget.RecyclerView && "lab-ap" in it.texts() } }
        announceNetworkUntil(listed)

        section.ui.searchView.searchView.setText("no such device")
        announceNetworkUntil { "No device matches the search" in section.ui.root.texts() }
        assertTrue(!listed())

        @Suppress("DEPRECATION") activity.onBackPressed()
        announceNetworkUntil(listed)
        assertEquals(3, home.ui.viewPager.currentItem)
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertEquals(0, home.ui.viewPager.currentItem)
    }

    @Test
    fun detailPortScanListsTheOpenPortOfALocalServer() {
        val serverHost = InetAddress.getByName("127.0.0.6")
        // 1024: the last of the well-known ports the detail scans, open to any user
        ServerSocket(1024, 50, serverHost).use {
            val detail = detailScreen(DiscoveredDeviceDetail.newLazyIntent(serverHost.hostAddress!!).invoke(app))
            detail.ui.root.all().filterIsInstance<Button>().single { it.text == "Scan" }.performClick()

            val found = { detail.ui.root.texts() }
            for (attempt in 1..300) {
                shadowOf(Looper.getMainLooper()).idle()
                if ("1024" in found()) break
                Thread.sleep(100)
            }
            assertEquals(listOf("1024"), found().filter { it.toIntOrNull() != null })
        }
    }
}
