/*
 * Feeds a sequence of Wi-Fi connection states through Robolectric's WifiManager shadow and reads
 * the visible texts of the analyzer screen to check the recorded events and their order. connect
 * replaces the system's connection info with one for HomeNet on 5180 MHz, with the BSSID and RSSI
 * it is given. await idles the main looper until the screen reflects the change. The test first
 * reports no BSSID and then two different ones, and expects "Not connected", "Connected" and
 * "Roaming" entries in that order.
 */
package com.alvavia.usurvey.analyzer

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.ui.app.wireless.wifi.analyzer.WifiConnectionAnalyzer
import com.alvavia.usurvey.ui.app.wireless.wifi.analyzer.WifiConnectionAnalyzerFragment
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
import org.robolectric.shadows.ShadowWifiInfo

/**
 * The Wi-Fi connection analyzer lists the connection's history, newest first, from the
 * connection the system reports.
 */
@RunWith(RobolectricTestRunner::class)
class WifiConnectionAnalyzerTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    private val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager

    @Before
    fun session() {
        // GodKodeinHolder is pointed at the application's own container before init runs and
        // before the screen is built.
        GodKodeinHolder.override(app.godKodein)
        app.godKodein.direct.instance<AppUIStateManager>().init().blockingAwait()
    }

    /**
     * This polls for up to 1000 rounds of looper idle and a 10 ms sleep, about ten seconds, then
     * asserts once more so that a condition still false fails the test.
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
     * Each call builds a fresh WifiInfo that replaces the previous one; only the BSSID and RSSI
     * differ between calls.
     */
    private fun connect(bssid: String?, rssi: Int) = shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also {
        shadowOf(it).setSSID("HomeNet")
        shadowOf(it).setBSSID(bssid)
        shadowOf(it).setRssi(rssi)
        shadowOf(it).setFrequency(5180)
    })

    /**
     * This collects the texts of shown TextViews depth first in child order, so positions in the
     * list follow the order of the views, which the indexOf comparison at the end relies on.
     */
    private fun texts(view: View): List<String> =
        (if (view is TextView && view.isShown) listOf(view.text.toString()) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun connectingAndRoamingAreListedNewestFirst() {
        // The null BSSID is set before the activity starts, and the first text awaited is "Not
        // connected".
        connect(null, -90)
        val screen = Robolectric.buildActivity(WifimanWrapperActivity::class.java, WifiConnectionAnalyzer.newLazyIntent().invoke(app)).setup().get()
        assertTrue(screen.supportFragmentManager.fragments.any { it is WifiConnectionAnalyzerFragment })
        val root = screen.window.decorView
        await { "Not connected" in texts(root) }

        connect("aa:bb:cc:00:00:02", -58)
        await { "Connected" in texts(root) }
        // A second BSSID under the same SSID is the change after which "Roaming" is expected.
        connect("aa:bb:cc:00:00:03", -50)
        await { "Roaming" in texts(root) }

        val shown = texts(root)
        // The BSSIDs are set in lower case but expected in upper case, so the screen shows them
        // upper-cased.
        assertTrue(shown.containsAll(listOf("HomeNet", "AA:BB:CC:00:00:03", "AA:BB:CC:00:00:02")))
        // indexOf finds the first occurrence, so "Roaming" coming before "Connected" means the
        // newer event is listed first.
        assertTrue(shown.indexOf("Roaming") < shown.indexOf("Connected"))
    }
}
