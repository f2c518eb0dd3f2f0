/*
 * UI tests that drive the real main screen. Setup initializes the stored UI state and queues three
 * scan results. wifiSection builds the activity, picks the Wi-Fi item of the bottom bar, and
 * returns the section fragment once its view exists. Each test then sends a request or touches a
 * widget and polls, idling the main looper, until the visible TextView texts or the stored UI
 * state show the expected outcome.
 */
package com.alvavia.usurvey.wirelessui

import android.Manifest
import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.wifi.domain.AndroidScanResultMapping
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.home.HomeFragment
import com.alvavia.usurvey.ui.app.wireless.WirelessHome
import com.alvavia.usurvey.ui.app.wireless.WirelessHomeFragment
import com.alvavia.usurvey.ui.app.wireless.wifi.list.WifiListFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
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
import org.robolectric.shadows.ShadowScanResult

/**
 * The Wi-Fi section of the main screen, opened from the bottom bar of HomeFragment in
 * WifimanWrapperActivity as the launcher starts it, with scan results fed through Robolectric's
 * WifiManager.
 */
@RunWith(RobolectricTestRunner::class)
class WirelessHomeTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    private val di = app.godKodein.direct
    private val wifiManager get() = app.getSystemService(Context.WIFI_SERVICE) as WifiManager

    @Before
    fun grantLocationAndScan() {
        // The session does this at the app's start, before the main screen opens.
        di.instance<AppUIStateManager>().init().blockingAwait()
        // Granted so that location permission checks in the code under test pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Three access points, two of them named HomeNet, make two networks in the list.
        shadowOf(wifiManager).setScanResults(listOf(
            ap("HomeNet", "aa:bb:cc:00:00:01", "[WPA2-PSK-CCMP][ESS]", -45, 2437),
            ap("HomeNet", "aa:bb:cc:00:00:02", "[WPA2-PSK-CCMP][ESS]", -70, 5180),
            ap("Cafe", "aa:bb:cc:00:00:03", "[ESS]", -80, 5745)))
    }

    /**
     * Unlike the model tests, this helper sets no channel width or center frequency.
     */
    private fun ap(ssid: String, bssid: String, capabilities: String, dbm: Int, frequency: Int): ScanResult =
        ShadowScanResult.newInstance(ssid, bssid, capabilities, dbm, frequency).apply {
            // Current time less the mapping's boot time, times 1000, is microseconds since boot,
            // so each result reads as seen just now.
            timestamp = (System.currentTimeMillis() - with(AndroidScanResultMapping) { ScanResult().lastSeenAt() }) * 1000
        }

    /**
     * Polls up to 1000 times, idling the main looper first and sleeping 10 ms after each miss.
     * That gives about 10 seconds before the final assertTrue fails without a message.
     */
    private fun await(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /**
     * Walks the view tree depth first; isShown drops TextViews that are not visible themselves or
     * that sit under a hidden ancestor.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Lists every nested child fragment depth first, each parent before its children, without the
     * receiver itself.
     */
    private fun Fragment.all(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.all() }

    /** Opens the main screen and selects its Wi-Fi section in the bottom bar. */
    private fun wifiSection(): Pair<WifimanWrapperActivity, WirelessHomeFragment> {
        // setup runs create, start and resume, so HomeFragment is attached under the
        // "root_fragment" tag.
        val activity = Robolectric.buildActivity(WifimanWrapperActivity::class.java, Home.newIntent().invoke(app)).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment
        // The index comes from Home.screens, so it follows that list's order.
        home.ui.bottomNavigation.setCurrentItem(Home.screens.indexOf(Home.Screen.WIFI))
        // Selecting the item adds the section fragment later, so this waits until the fragment
        // exists and has a view.
        await { home.all().any { it is WirelessHomeFragment && it.view != null } }
        // single fails if the section fragment is missing or was added twice.
        return activity to home.all().filterIsInstance<WirelessHomeFragment>().single()
    }

    @Test
    fun wifiSectionListsTheScannedNetworks() {
        val (activity, _) = wifiSection()
        val root = activity.window.decorView
        await { texts(root).containsAll(listOf("HomeNet", "Cafe")) }
        // The two HomeNet access points must show as one row.
        assertEquals(1, texts(root).count { it == "HomeNet" })
    }

    @Test
    fun tabSwitchShowsAndStoresTheSection() {
        val (_, section) = wifiSection()
        val ui = section.ui!!
        // Tab 1 is the channels section, as the stored state checked below expects.
        ui.tabs.getTabAt(1)!!.select()
        await { ui.contentSectionPager.currentItem == 1 }
        await {
            // The choice must also reach the stored UI state, which is read back here from the
            // manager.
            di.instance<AppUIStateManager>().observeWirelessHomeState().blockingFirst().section == WirelessHome.Section.WIFI_CHANNELS
        }
    }

    @Test
    fun showHiddenNetworksListsANetworkWithAnEmptySsid() {
        // Replaces the setup's scan results before the activity exists, so the list sees only one
        // access point, and it has an empty SSID.
        shadowOf(wifiManager).setScanResults(listOf(ap("", "aa:bb:cc:00:00:04", "[ESS]", -60, 2412)))
        val (_, section) = wifiSection()
        // the toolbar's Show hidden networks setting
        section.primaryViewModel.sendRequest(WirelessHome.Request.Settings.Filter.ShowHiddenNetworks(true))
        val list = section.all().filterIsInstance<WifiListFragment>().single()
        // The empty SSID must appear under the label "Hidden network" once the filter lets it
        // through.
        await { "Hidden network" in texts(list.requireView()) }
    }

    @Test
    fun searchBarFiltersTheListAndClosingItShowsAllAgain() {
        val (activity, section) = wifiSection()
        val root = activity.window.decorView
        await { texts(root).containsAll(listOf("HomeNet", "Cafe")) }

        // the toolbar's Search action
        section.primaryViewModel.sendRequest(WirelessHome.Request.SearchBar.Open)
        await { section.ui!!.header.isActionToolbarVisible() }
        // "caf" must match "Cafe" despite the case difference while excluding HomeNet.
        section.ui!!.searchToolbar.searchView.setText("caf")
        await { "HomeNet" !in texts(root) && "Cafe" in texts(root) }

        // Back closes the search bar and clears its filter, so both networks return.
        @Suppress("DEPRECATION") activity.onBackPressed()
        await { texts(root).containsAll(listOf("HomeNet", "Cafe")) }
    }

    @Test
    fun channelsTabKeepsItsTitleOnlyToolbarWhenAListSettingChanges() {
        val (_, section) = wifiSection()
        val vm = section.primaryViewModel
        // The Wi-Fi list tab has menu items, and waiting for them first makes the later empty
        // check meaningful.
        await { vm.toolbarModel.value?.menu?.isNotEmpty() == true }
        section.ui!!.tabs.getTabAt(1)!!.select()
        // The channels tab shows a title-only toolbar, which means an empty menu.
        await { vm.toolbarModel.value?.menu?.isEmpty() == true }
        // the Wi-Fi list's Show hidden networks setting changes while the Channels tab is shown
        vm.sendRequest(WirelessHome.Request.Settings.Filter.ShowHiddenNetworks(true))
        // Waits until the setting is stored, the point at which a toolbar rebuild could follow.
        await { di.instance<AppUIStateManager>().observePersistentSignalListState().blockingFirst().showHiddenNetworks }
        // Runs the looper about 50 more times so that any late toolbar update lands before the
        // check.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(vm.toolbarModel.value!!.menu.isEmpty())
    }
}
