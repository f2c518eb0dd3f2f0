/*
 * Drives the discovery dashboard and the device-detail screen under Robolectric against two
 * LoopbackDevice instances, checking a toolbar sort and the browser intent of a product link. The
 * devices are built once for each test instance. Before each test the first device is connected
 * with the whole list and the UI state manager is initialised, and after each test every device is
 * closed. Each test builds its activity, then calls announceNetworkUntil with a predicate over the
 * views, so the network keeps being announced until the screen reaches the expected state. The
 * Menu.click helper searches submenus recursively for an entry with a given title.
 */
package com.alvavia.usurvey.actions

import android.content.Intent
import android.os.Looper
import android.view.Menu
import androidx.recyclerview.widget.RecyclerView
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.discoveryui.LoopbackDevice
import com.alvavia.usurvey.discoveryui.all
import com.alvavia.usurvey.discoveryui.texts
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
import java.net.InetAddress

/**
 * Actions of the discovery section and the device detail, on a Wi-Fi network that is the loopback
 * interface where two of the maker's access points (model BZ2, which the product catalog knows)
 * answer the discovery probe: "b-ap" on 127.0.0.7 and "a-ap" on 127.0.0.8.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoveryActionsTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    /**
     * Each MAC address is five fixed bytes followed by the last octet of the device's IP address,
     * so b-ap's ends in 7 and a-ap's in 8, which keeps the two addresses distinct.
     */
    private val devices = listOf("127.0.0.7" to "b-ap", "127.0.0.8" to "a-ap").map { (ip, name) ->
        LoopbackDevice(app, ip, byteArrayOf(0x02, 0x11, 0x22, 0x33, 0x44, InetAddress.getByName(ip).address[3]), name)
    }

    @Before
    fun connectWifi() {
        // The connection goes through the first device alone, with the full list handed to it;
        // later announcements also go through devices[0].
        devices[0].connect(devices)
        // blockingAwait holds the test until initialisation completes, so the UI state is ready
        // before any activity is built.
        app.godKodein.direct.instance<AppUIStateManager>().init().blockingAwait()
    }

    /**
     * JUnit runs this after every test, failed ones included, so no loopback device outlives its
     * test.
     */
    @After
    fun close() = devices.forEach { it.close() }

    private fun announceNetworkUntil(shown: () -> Boolean) = devices[0].announceNetworkUntil(shown)

    /** Clicks the menu entry with this title, in the menu or one of its submenus. */
    private fun Menu.click(title: String): Boolean = (0 until size()).map { getItem(it) }
        .any { item -> if (item.title == title) performIdentifierAction(item.itemId, 0) else item.subMenu?.click(title) == true }

    @Test
    fun sortByNameFromTheSectionToolbarReordersTheDevices() {
        // Home.newIntent() returns a function of the context. setup() takes the activity through
        // create, start and resume.
        val activity = Robolectric.buildActivity(WifimanWrapperActivity::class.java, Home.newIntent().invoke(app)).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment
        home.ui.bottomNavigation.setCurrentItem(3) // Home.screens: speed test, dashboard, Wi-Fi, discovery
        // Idling the main looper runs the pending fragment work, so the discovery fragment exists
        // when it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val section = home.childFragmentManager.fragments.filterIsInstance<DiscoveryDashboardFragment>().single()
        // single() fails the test if the section holds anything other than exactly one
        // RecyclerView.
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
        // click returns false when no entry titled "Name" exists, so this assertion also guards
        // the menu's content.
        assertTrue(section.ui.header.toolbar.menu.click("Name"))
        announceNetworkUntil { names() == listOf("a-ap", "b-ap") }
    }

    @Test
    fun productPageLinkOfADiscoveredDeviceOpensInTheBrowser() {
        val activity = Robolectric.buildActivity(WifimanWrapperActivity::class.java,
            DiscoveredDeviceDetail.newLazyIntent("127.0.0.7").invoke(app)).setup().get()
        val detail = activity.supportFragmentManager.findFragmentByTag("root_fragment") as DiscoveredDeviceDetailFragment
        // This is re-evaluated on every call, because the link appears only after discovery; a
        // view matches only if it has a click listener and shows "Product page".
        val link = { detail.ui.productLinksUI.root.all().firstOrNull { it.hasOnClickListeners() && "Product page" in it.texts() } }
        announceNetworkUntil { link() != null }

        // installAppFor is given ACTION_VIEW and the https scheme, the same action and scheme that
        // are asserted on the started intent below.
        app.installAppFor(Intent.ACTION_VIEW, "https")
        link()!!.performClick()
        // peekNextStartedActivity leaves the intent queued, and the next line then consumes it.
        announceNetworkUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://products.example/unifi/unifi-ap/", browser.dataString)
    }
}
