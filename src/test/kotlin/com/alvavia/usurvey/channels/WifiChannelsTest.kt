/*
 * Opens the Channels tab of the home screen's Wi-Fi page with five scan results spread over both
 * bands. It checks the list's texts, the number of entries on the main chart, the selection of an
 * access point and the stored band choice. Before each test the UI state is initialised, the
 * location permissions are granted and the results are placed in the WifiManager shadow.
 * channelsTab walks the nested fragments from HomeFragment down to the tab. The helpers read the
 * shown texts and the entry count and last x value of the first TrapezoidChart, and one of them
 * renders the window to a PNG. The first test runs in native graphics mode, so the charts are
 * actually drawn into the capture.
 */
package com.alvavia.usurvey.channels

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.ui.state.ChannelsState
import com.alvavia.usurvey.model.wifi.domain.AndroidScanResultMapping
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.home.HomeFragment
import com.alvavia.usurvey.ui.app.wireless.WirelessHome
import com.alvavia.usurvey.ui.app.wireless.WirelessHomeFragment
import com.alvavia.usurvey.ui.app.wireless.wifi.channels.WifiChannelsFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.view.chart.trapezoid.TrapezoidChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import org.robolectric.shadows.ShadowScanResult

/**
 * The Channels tab of the main screen's Wi-Fi section, opened from the bottom bar of HomeFragment
 * as the launcher starts it, with scan results on several channels of both bands fed through
 * Robolectric's WifiManager.
 */
@RunWith(RobolectricTestRunner::class)
// Tall enough for the charts and all the list's rows at once.
@Config(qualifiers = "w400dp-h1400dp")
class WifiChannelsTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    /**
     * di is taken once for each test instance, while wifiManager is a getter that fetches the
     * service on every use.
     */
    private val di = app.godKodein.direct
    private val wifiManager get() = app.getSystemService(Context.WIFI_SERVICE) as WifiManager

    @Before
    fun grantLocationAndScan() {
        di.instance<AppUIStateManager>().init().blockingAwait()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // HomeNet is on 2412, 2437 and 5180 MHz, Cafe on 2462 and Lab on 5745, so the 2.4 GHz band
        // holds three entries and the 5 GHz band two.
        shadowOf(wifiManager).setScanResults(listOf(
            ap("HomeNet", "AA:BB:CC:00:00:01", -45, 2412),
            ap("HomeNet", "AA:BB:CC:00:00:02", -60, 2437),
            ap("HomeNet", "AA:BB:CC:00:00:03", -70, 5180),
            ap("Cafe", "AA:BB:CC:00:00:04", -80, 2462),
            ap("Lab", "AA:BB:CC:00:00:05", -55, 5745)))
    }

    /**
     * Every result has the same WPA2 capabilities string; only the name, BSSID, level and
     * frequency differ.
     */
    private fun ap(ssid: String, bssid: String, dbm: Int, frequency: Int): ScanResult =
        ShadowScanResult.newInstance(ssid, bssid, "[WPA2-PSK-CCMP][ESS]", dbm, frequency).apply {
            // ScanResult.timestamp is in microseconds, so the millisecond difference between now
            // and the lastSeenAt of a result whose timestamp is zero is multiplied by 1000.
            timestamp = (System.currentTimeMillis() - with(AndroidScanResultMapping) { ScanResult().lastSeenAt() }) * 1000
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
     * This lists the view and all its descendants, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun WifiChannelsFragment.texts(): List<String> =
        views(requireView()).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /**
     * single() fails unless exactly one shown TextView has this exact text.
     */
    private fun WifiChannelsFragment.text(text: String): TextView =
        views(requireView()).filterIsInstance<TextView>().single { it.isShown && it.text.toString() == text }

    /** The number of trapezoids on the main (upper) chart. */
    private fun WifiChannelsFragment.bars(): Int =
        views(requireView()).filterIsInstance<TrapezoidChart>().first().data.dataSets.singleOrNull()?.entryCount ?: 0

    /** The centre frequency of the last trapezoid drawn on the main chart. */
    private fun WifiChannelsFragment.lastBarX(): Float? =
        views(requireView()).filterIsInstance<TrapezoidChart>().first().data.dataSets.singleOrNull()
            ?.let { it.getEntryForIndex(it.entryCount - 1)?.x }

    /**
     * This flattens the child-fragment tree, each parent before its descendants, so the nested tab
     * fragment can be reached from HomeFragment.
     */
    private fun Fragment.all(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.all() }

    /** Opens the main screen, its Wi-Fi section and there the Channels tab. */
    private fun channelsTab(): WifiChannelsFragment {
        val activity = Robolectric.buildActivity(WifimanWrapperActivity::class.java, Home.newIntent().invoke(app)).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment
        // The page index is taken from Home.screens, and the tab index below from the view model's
        // sections.
        home.ui.bottomNavigation.setCurrentItem(Home.screens.indexOf(Home.Screen.WIFI))
        // The test waits until the fragment has a view before its ui is used.
        await { home.all().any { it is WirelessHomeFragment && it.view != null } }
        val section = home.all().filterIsInstance<WirelessHomeFragment>().single()
        section.ui!!.tabs.getTabAt(section.primaryViewModel.sections.indexOf(WirelessHome.Section.WIFI_CHANNELS))!!.select()
        await { home.all().any { it is WifiChannelsFragment && it.view != null } }
        return home.all().filterIsInstance<WifiChannelsFragment>().single()
    }

    /** Draws the screen (the charts included) into target/screenshots. */
    private fun WifiChannelsFragment.capture(name: String) {
        // The whole decor view is drawn, so the capture holds the entire window rather than only
        // the fragment.
        val root = requireActivity().window.decorView
        // The bitmap takes the decor view's laid-out size, which follows from the screen
        // qualifiers; createBitmap throws if the width or height is zero.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory. mkdirs creates the folder when it is
        // missing, and an existing file is overwritten.
        val file = File("target/screenshots", name).apply { parentFile?.mkdirs() }
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun channelsTabShowsTheNetworksOfTheBandByChannel() {
        val channels = channelsTab()
        // 2.4 GHz: HomeNet has two access points there (channels 1 and 6), Cafe one (channel 11).
        await { channels.texts().containsAll(listOf("HomeNet", "2 access points", "Channels 1, 6", "Cafe", "11")) }
        // Lab is only on 5745 MHz, so it must not appear while the 2.4 GHz band is shown.
        assertFalse("Lab" in channels.texts())
        // The three entries on 2.4 GHz are the two HomeNet access points and Cafe.
        await { channels.bars() == 3 }

        // A click on the network shows its access points under it.
        channels.text("HomeNet").let { it.parent as View }.performClick()
        // Once the network is expanded, its header reads "2 access points:" with a colon, and its
        // two 2.4 GHz BSSIDs are listed.
        await { channels.texts().containsAll(listOf("AA:BB:CC:00:00:01", "AA:BB:CC:00:00:02", "2 access points:")) }
        // The file is written to target/screenshots/channels.png.
        channels.capture("channels.png")
    }

    @Test
    fun clickingAnAccessPointSelectsItOnTheChartAndAgainClearsIt() {
        val channels = channelsTab()
        await { "HomeNet" in channels.texts() }
        channels.text("HomeNet").let { it.parent as View }.performClick()
        await { "AA:BB:CC:00:00:01" in channels.texts() }
        // Unselected, the strongest access point (channel 1) is drawn first, the weakest (Cafe) last.
        await { channels.lastBarX() == 2462f }
        // The row is the parent of the BSSID's TextView, and the row is what gets clicked.
        val strongest = channels.text("AA:BB:CC:00:00:01").parent as View
        strongest.performClick()
        // The selected one is drawn last, over the others.
        await { strongest.isSelected && channels.lastBarX() == 2412f }
        // A second click on the same row clears the selection, and the unselected drawing order
        // returns.
        strongest.performClick()
        await { !strongest.isSelected && channels.lastBarX() == 2462f }
    }

    @Test
    fun bandSelectorSwitchesToTheOtherBandAndStoresIt() {
        val channels = channelsTab()
        await { "Cafe" in channels.texts() }
        // The band selector is found by its visible text "5 GHz".
        channels.text("5 GHz").performClick()
        // 5 GHz: one access point each, shown with its channel.
        await { channels.texts().containsAll(listOf("HomeNet", "36", "Lab", "149")) && "Cafe" !in channels.texts() }
        // The two entries on 5 GHz are HomeNet on 5180 MHz and Lab on 5745 MHz.
        await { channels.bars() == 2 }
        // blockingFirst takes the first value that the persistent state emits, and that value must
        // already be Ghz5.
        assertEquals(ChannelsState.ChartType.Ghz5, di.instance<AppUIStateManager>().observePersistentChannelsState().blockingFirst().chartType)
    }
}
