package com.alvavia.usurvey.discoveryui

import org.kodein.di.instance
import org.kodein.di.direct
import android.content.Intent
import android.os.Looper
import android.widget.Button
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
import java.net.InetAddress
import java.net.ServerSocket

/**
 * The Discovery section of the main screen on a Wi-Fi network that is the loopback interface: the
 * maker's device on 127.0.0.2 answers the discovery probe and shows in the list; its row opens the
 * device detail; the detail's port scan finds the port a local server listens on.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverySectionTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    private val device = LoopbackDevice(app, "127.0.0.2", byteArrayOf(0x02, 0x11, 0x22, 0x33, 0x44, 0x55))

    @After
    fun close() = device.close()

    // the session setup stores the UI state before a screen opens, as the splash does
    private fun screen(intent: Intent) = com.alvavia.usurvey.WifimanApplication.instance.godKodein.direct.instance<com.alvavia.usurvey.model.ui.state.AppUIStateManager>().init().blockingAwait().let { Robolectric.buildActivity(WifimanWrapperActivity::class.java, intent).setup().get() }

    private fun detailScreen(intent: Intent) = screen(intent).supportFragmentManager.findFragmentByTag("root_fragment") as DiscoveredDeviceDetailFragment

    @Test
    fun deviceFoundOnTheNetworkShowsInTheSectionAndOpensItsDetail() {
        device.connect()
        val activity = screen(Home.newIntent().invoke(app))
        val home = activity.supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment
        home.ui.bottomNavigation.setCurrentItem(3) // Home.screens: speed test, dashboard, Wi-Fi, discovery
        shadowOf(Looper.getMainLooper()).idle()
        val section = home.childFragmentManager.fragments.filterIsInstance<DiscoveryDashboardFragment>().single()

        val row = { section.ui.root.all().firstOrNull { it.parent is androidx.recyclerview.widget.RecyclerView && "lab-ap" in it.texts() } }
        device.announceNetworkUntil { row() != null }
        assertTrue(row()!!.texts().contains("127.0.0.2"))

        row()!!.performClick()
        device.announceNetworkUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val detail = detailScreen(shadowOf(activity).nextStartedActivity)
        device.announceNetworkUntil { detail.ui.root.texts().contains("02:11:22:33:44:55") }
        assertTrue(detail.ui.root.texts().contains("127.0.0.2"))
        assertEquals("lab-ap", detail.ui.header.toolbar.title.toString())
    }

    /** The search narrows the list and says why it is empty; back first clears the search, then leaves the section. */
    @Test
    fun searchWithoutMatchEmptiesTheListAndBackClearsIt() {
        device.connect()
        val activity = screen(Home.newIntent().invoke(app))
        val home = activity.supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment
        home.ui.bottomNavigation.setCurrentItem(3)
        shadowOf(Looper.getMainLooper()).idle()
        val section = home.childFragmentManager.fragments.filterIsInstance<DiscoveryDashboardFragment>().single()
        val listed = { section.ui.root.all().any { it.parent is androidx.recyclerview.widget.RecyclerView && "lab-ap" in it.texts() } }
        device.announceNetworkUntil(listed)

        section.ui.searchView.searchView.setText("no such device")
        device.announceNetworkUntil { "No device matches the search" in section.ui.root.texts() }
        assertTrue(!listed())

        @Suppress("DEPRECATION") activity.onBackPressed()
        device.announceNetworkUntil(listed)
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
