package com.alvavia.usurvey.actions

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.RouteInfo
import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvavia.discovery3.base.JaltatorDiscovery
import com.alvavia.discovery3.base.model.DiscoveryConfig
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.intents.installAppFor
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.ui.app.discovery.dashboard.DiscoveryDashboardFragment
import com.alvavia.usurvey.ui.app.discovery.detail.DiscoveredDeviceDetail
import com.alvavia.usurvey.ui.app.discovery.detail.DiscoveredDeviceDetailFragment
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.home.HomeFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.concurrent.thread

/**
 * Actions of the discovery section and the device detail, on a Wi-Fi network that is the loopback
 * interface where two of the maker's access points (model BZ2, which the product catalog knows)
 * answer the discovery probe: "b-ap" on 127.0.0.7 and "a-ap" on 127.0.0.8.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoveryActionsTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    private val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val devices = listOf("127.0.0.7" to "b-ap", "127.0.0.8" to "a-ap").map { (ip, name) -> device(InetAddress.getByName(ip), name) }

    /** Answers the probe with the fields type, two-byte length, data (1: MAC, 11: name, 12: model). */
    private fun device(host: InetAddress, name: String) = DatagramSocket(InetSocketAddress(host, 10001)).also { socket ->
        val body = byteArrayOf(1, 0, 6, 0x02, 0x11, 0x22, 0x33, 0x44, host.address[3]) +
            byteArrayOf(11, 0, name.length.toByte()) + name.toByteArray() + byteArrayOf(12, 0, 3) + "BZ2".toByteArray()
        val answer = byteArrayOf(1, 0, 0, body.size.toByte()) + body
        thread(isDaemon = true) {
            val request = DatagramPacket(ByteArray(512), 512)
            while (!socket.isClosed) {
                try { socket.receive(request) } catch (e: Exception) { break }
                socket.send(DatagramPacket(answer, answer.size, request.socketAddress))
            }
        }
    }

    @Before
    fun connectWifi() {
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).setNetworkCapabilities(network,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        shadowOf(connectivity).setLinkProperties(network, LinkProperties().apply {
            interfaceName = "lo"
            addRoute(RouteInfo(IpPrefix("127.0.0.0/8"), InetAddress.getByName("127.0.0.1")))
        })
        JaltatorDiscovery.initialize(app, DiscoveryConfig(probeAddresses = devices.map { it.localAddress.address }))
        app.godKodein.direct.instance<AppUIStateManager>().init().blockingAwait()
    }

    @After
    fun close() = devices.forEach { it.close() }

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

    private fun View.texts() = all().filterIsInstance<TextView>().map { it.text.toString() }

    /** Clicks the menu entry with this title, in the menu or one of its submenus. */
    private fun Menu.click(title: String): Boolean = (0 until size()).map { getItem(it) }
        .any { item -> if (item.title == title) performIdentifierAction(item.itemId, 0) else item.subMenu?.click(title) == true }

    @Test
    fun sortByNameFromTheSectionToolbarReordersTheDevices() {
        val activity = Robolectric.buildActivity(WifimanWrapperActivity::class.java, Home.newIntent().invoke(app)).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment
        home.ui.bottomNavigation.setCurrentItem(3) // Home.screens: speed test, dashboard, Wi-Fi, discovery
        shadowOf(Looper.getMainLooper()).idle()
        val section = home.childFragmentManager.fragments.filterIsInstance<DiscoveryDashboardFragment>().single()
        val list = section.ui.root.all().filterIsInstance<RecyclerView>().single()
        // the top of the list (the subnet scan lists every loopback address below the named devices)
        val names = {
            list.scrollToPosition(0)
            shadowOf(Looper.getMainLooper()).idle()
            (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { list.getChildAdapterPosition(it) }
                .flatMap { it.texts() }.filter { it.endsWith("-ap") }.distinct()
        }

        // by IP address at first
        announceNetworkUntil { names() == listOf("b-ap", "a-ap") }
        assertTrue(section.ui.header.toolbar.menu.click("Name"))
        announceNetworkUntil { names() == listOf("a-ap", "b-ap") }
    }

    @Test
    fun productPageLinkOfADiscoveredDeviceOpensInTheBrowser() {
        val activity = Robolectric.buildActivity(WifimanWrapperActivity::class.java,
            DiscoveredDeviceDetail.newLazyIntent("127.0.0.7").invoke(app)).setup().get()
        val detail = activity.supportFragmentManager.findFragmentByTag("root_fragment") as DiscoveredDeviceDetailFragment
        val link = { detail.ui.productLinksUI.root.all().firstOrNull { it.hasOnClickListeners() && "Product page" in it.texts() } }
        announceNetworkUntil { link() != null }

        app.installAppFor(Intent.ACTION_VIEW, "https")
        link()!!.performClick()
        announceNetworkUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://products.example/unifi/unifi-ap/", browser.dataString)
    }
}
