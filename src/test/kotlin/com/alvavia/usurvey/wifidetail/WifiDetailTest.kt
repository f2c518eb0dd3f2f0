/*
 * Opens Wi-Fi detail screens from the home screen's Wi-Fi section with a fixed list of shadowed
 * scan results: two access points of HomeNet and one of Cafe. The helpers find a row by its
 * visible text, climb to its clickable parent, click it, and build the activity that the click
 * started, so screens can be chained one after another. The network screen is expected for a
 * network with two access points and the access-point screen for a network with one. The last test
 * checks separately that the signal chart clears its best-level axis labels when the best level
 * becomes null.
 */
package com.alvavia.usurvey.wifidetail

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.wifi.domain.AndroidScanResultMapping
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.home.HomeFragment
import com.alvavia.usurvey.ui.app.wireless.wifi.network.WifiNetworkDetailFragment
import com.alvavia.usurvey.ui.app.wireless.wifi.signal.WifiSignalDetailFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.view.chart.signal.SignalChart
import com.alvavia.usurvey.ui.view.chart.signal.SignalChartUI
import com.alvavia.usurvey.wifi.WifiSignalStrength
import com.github.mikephil.charting.charts.LineChart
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowScanResult

/**
 * The Wi-Fi list of the main screen opens a network's detail screen (a network with several
 * access points) or an access point's detail screen (a network with one).
 */
@RunWith(RobolectricTestRunner::class)
class WifiDetailTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    /**
     * A getter, so each use fetches the system service afresh from the application.
     */
    private val wifiManager get() = app.getSystemService(Context.WIFI_SERVICE) as WifiManager

    @Before
    fun scanResults() {
        // The UI state manager is initialised and blocked on before any screen is built.
        app.godKodein.direct.instance<AppUIStateManager>().init().blockingAwait()
        // Location permissions are granted because the platform gives scan results only to apps
        // that hold them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The sticky connectivity broadcast is sent so that the connection state has a value when
        // screens start.
        @Suppress("DEPRECATION") app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // HomeNet has two access points on different bands and Cafe has one open access point,
        // which splits the tests between the network screen and the access-point screen.
        shadowOf(wifiManager).setScanResults(listOf(
            ap("HomeNet", "aa:bb:cc:00:00:01", "[WPA2-PSK-CCMP][ESS]", -45, 2437),
            ap("HomeNet", "aa:bb:cc:00:00:02", "[WPA2-PSK-CCMP][ESS]", -70, 5180),
            ap("Cafe", "aa:bb:cc:00:00:03", "[ESS]", -80, 5745)))
    }

    private fun ap(ssid: String, bssid: String, capabilities: String, dbm: Int, frequency: Int): ScanResult =
        ShadowScanResult.newInstance(ssid, bssid, capabilities, dbm, frequency).apply {
            // lastSeenAt of a blank ScanResult gives the offset for a zero timestamp. Subtracting
            // that offset from now and multiplying by 1000 turns milliseconds into the
            // microseconds that ScanResult.timestamp holds, so each access point reads as seen
            // just now.
            timestamp = (System.currentTimeMillis() - with(AndroidScanResultMapping) { ScanResult().lastSeenAt() }) * 1000
        }

    /**
     * Up to 1000 tries with 10 ms sleeps, about ten seconds, idling the main looper each time; the
     * final assertTrue turns a timeout into a test failure.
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
     * Depth-first list of the view and all of its descendants, the view itself first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Only views that are shown count, so text on hidden pages or in collapsed views cannot
     * satisfy a wait.
     */
    private fun texts(root: View) = views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** Clicks the row that shows [text] and opens the screen that the click starts, over this one. */
    private fun ActivityController<WifimanWrapperActivity>.open(text: String): ActivityController<WifimanWrapperActivity> {
        val root = get().window.decorView
        await { text in texts(root) }
        // Takes the first TextView whose text matches exactly, and then climbs parents until a
        // clickable view is found. The climb throws a cast exception if it reaches the root
        // without finding one.
        var row: View = views(root).first { it is TextView && it.text.toString() == text }
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        // peek leaves the intent queued, so nextStartedActivity below can still take it.
        await { shadowOf(app).peekNextStartedActivity() != null }
        // As on a device, the screen below pauses before the next one starts.
        pause()
        // The new screen is built with a full setup from the intent that the click started, and
        // returned so that a further open can be chained on it.
        return Robolectric.buildActivity(WifimanWrapperActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    /** Opens the network's screen from its row in the Wi-Fi section of the main screen. */
    private fun openDetailOf(ssid: String): ActivityController<WifimanWrapperActivity> {
        val home = Robolectric.buildActivity(WifimanWrapperActivity::class.java, Home.newIntent().invoke(app)).setup()
        (home.get().supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment)
            .ui.bottomNavigation.setCurrentItem(Home.screens.indexOf(Home.Screen.WIFI))
        return home.open(ssid)
    }

    @Test
    fun networkWithSeveralAccessPointsOpensItsDetail() {
        val detail = openDetailOf("HomeNet").get()
        assertTrue(detail.supportFragmentManager.fragments.any { it is WifiNetworkDetailFragment })
        // The network screen is expected to show its access-point count, the security type and
        // both BSSIDs, upper-cased.
        await { texts(detail.window.decorView).containsAll(listOf("HomeNet", "Access points (2)", "WPA2-PSK", "AA:BB:CC:00:00:01", "AA:BB:CC:00:00:02")) }
    }

    @Test
    fun networkWithOneAccessPointOpensTheAccessPointDetail() {
        val detail = openDetailOf("Cafe").get()
        assertTrue(detail.supportFragmentManager.fragments.any { it is WifiSignalDetailFragment })
        // A single access point skips the network screen and shows the BSSID and the channel
        // frequency directly.
        await { texts(detail.window.decorView).containsAll(listOf("Cafe", "AA:BB:CC:00:00:03", "5745 MHz")) }
    }

    @Test
    fun accessPointOfTheNetworkDetailOpensItsDetail() {
        // Two opens in a row: the HomeNet network screen, then its 5 GHz access point's row on
        // that screen.
        val detail = openDetailOf("HomeNet").open("AA:BB:CC:00:00:02").get()
        assertTrue(detail.supportFragmentManager.fragments.any { it is WifiSignalDetailFragment })
        await { texts(detail.window.decorView).containsAll(listOf("HomeNet", "AA:BB:CC:00:00:02", "5180 MHz")) }
    }

    @Test
    fun theSignalChartDropsItsBestLabelsWhenTheBestLevelGoes() {
        val chart = SignalChartUI(ContextThemeWrapper(app, R.style.Theme_Wifiman_Default))
        val entries = listOf(SignalChart.Entry(1L, WifiSignalStrength.fromDbm(-60)), SignalChart.Entry(2L, WifiSignalStrength.fromDbm(-62)))
        // Best level -55 dBm, above both entries (-60 and -62); labels are then asked for at that
        // level on both axes.
        chart.update(SignalChart.Model(WifiSignalStrength.fromDbm(-55), entries))
        val axes = (chart.root as LineChart).let { listOf(it.axisLeft, it.axisRight) }
        assertTrue(axes.all { it.valueFormatter.getAxisLabel(-55f, it).isNotEmpty() })
        chart.update(SignalChart.Model(null, entries))
        // With a null best level, the label at -55 becomes empty on both axes.
        assertEquals(listOf("", ""), axes.map { it.valueFormatter.getAxisLabel(-55f, it) })
    }
}
