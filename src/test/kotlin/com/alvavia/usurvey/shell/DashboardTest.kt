/*
 * Opens the main screen on its dashboard page under Robolectric and checks what the page shows and
 * starts for a given system state. Each test sets its shadows first, such as the Wi-Fi connection,
 * SIM state or network link, and only then calls dashboard(). dashboard() points discovery at
 * loopback, sends the sticky connectivity broadcast, initialises the UI state and switches the
 * bottom bar to the page. The page updates from streams off the main thread, so each check polls
 * through await, which also idles the main looper. Checks read visible text through views and
 * texts rather than fixed view positions.
 */
package com.alvavia.usurvey.shell

import org.kodein.di.instance
import org.kodein.di.direct
import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.RouteInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvavia.discovery3.base.JaltatorDiscovery
import com.alvavia.discovery3.base.model.DiscoveryConfig
import com.alvavia.stubs.uisp.UispControllerServer
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.intents.installAppFor
import com.alvavia.usurvey.model.discovery.mikrotik.MikrotikDiscoveryImpl
import com.alvavia.usurvey.model.discovery.upnp.UpnpImpl
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.dashboard.DashboardFragment
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.home.HomeFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The dashboard page of the main screen, opened from the bottom bar: the connection it reads from
 * the system (Robolectric's Wi-Fi, connectivity and telephony shadows), its signal charts and the
 * actions it offers.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication

    /**
     * Up to 1500 polls 10 ms apart, each preceded by idling the main looper, which is about 15
     * seconds of sleeping; if the condition still fails, assertTrue ends the test.
     */
    private fun await(condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /**
     * Walks the view tree depth-first, parent before children, and drops any view that is not
     * VISIBLE together with everything under it, so text in hidden sections never matches.
     */
    private fun views(view: View): List<View> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> listOf(view)
    }

    private fun texts(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * first throws when no visible TextView has exactly this text, so callers check with texts
     * before calling it; the && in the waits short-circuits for that.
     */
    private fun withText(view: View, text: String) = views(view).filterIsInstance<TextView>().first { it.text.toString() == text }

    /** Connected to "HomeNet"; the app takes a Wi-Fi connection from its BSSID. */
    private fun connectWifi() {
        // Android hands the connected network's details only to apps holding the location permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The connection is on 5180 MHz with an RSSI of -58, which the page is expected to show as
        // "-58 dBm".
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID("HomeNet")
            shadowOf(it).setBSSID("aa:bb:cc:00:00:01")
            shadowOf(it).setRssi(-58)
            shadowOf(it).setFrequency(5180)
        })
    }

    /** The main screen with the dashboard page on; the system has sent its sticky connectivity broadcast, as on a device. */
    private fun dashboard(): Pair<WifimanWrapperActivity, DashboardFragment> {
        // the topology's LAN discovery probes this machine only
        val loopback = InetAddress.getByName("127.0.0.1")
        JaltatorDiscovery.initialize(app, DiscoveryConfig(probeAddresses = listOf(loopback.address)))
        UpnpImpl.searchAddress = InetSocketAddress(loopback, 1900)
        MikrotikDiscoveryImpl.probeAddress = loopback
        app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // the session setup stores the UI state before the main screen opens, as the splash does
        com.alvavia.usurvey.WifimanApplication.instance.godKodein.direct.instance<com.alvavia.usurvey.model.ui.state.AppUIStateManager>().init().blockingAwait()
        // setup runs create, start and resume on the activity.
        val activity = Robolectric.buildActivity(WifimanWrapperActivity::class.java, Home.newIntent().invoke(app)).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment
        // Home.screens: SPEEDTEST, DASHBOARD, WIFI, DISCOVERY
        home.ui.bottomNavigation.setCurrentItem(1)
        shadowOf(Looper.getMainLooper()).idle()
        // single fails unless Home holds exactly one DashboardFragment among its child fragments.
        return activity to home.childFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
    }

    @Test
    fun showsTheWifiConnectionWithItsDeviceRowsSignalChartAndLatency() {
        connectWifi()
        // the device's ping lives in /system/bin; here it is the host's (iputils-ping)
        System.setProperty("usurvey.ping.dir", "/usr/bin")
        val (_, dashboard) = dashboard()

        // Both the SSID and the signal mapper text must be visible, which shows the Wi-Fi
        // connection has reached the page.
        await { "HomeNet" in texts(dashboard.requireView()) && app.getString(R.string.signal_mapper) in texts(dashboard.requireView()) }
        // The chart section bar must offer the Wi-Fi signal section before the chart itself is
        // checked.
        await { app.getString(R.string.wifi_signal) in texts(dashboard.ui.wirelessChartTypeController.root) }
        assertEquals(View.VISIBLE, dashboard.ui.wirelessChart.root.visibility)
        assertTrue("-58 dBm" in texts(dashboard.requireView()))
        // the common latency hosts point at this machine (usurvey.latency.host)
        await { texts(dashboard.ui.latencyWidget.root).any { it.endsWith(" ms") } }
    }

    @Test
    fun chartSectionsFollowTheConnectionsAndTheCellularOneAsksForThePhoneStatePermission() {
        connectWifi()
        // SIM slot 0 is ready, so a cellular section is expected beside the Wi-Fi one.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimState(0, TelephonyManager.SIM_STATE_READY)
        val (activity, dashboard) = dashboard()
        val sections = dashboard.ui.wirelessChartTypeController.root
        val wifiSection = app.getString(R.string.wifi_signal)
        val simSection = app.getString(R.string.cell_signal_sim_primary)
        val overlay = dashboard.ui.wirelessChartPermissionsOverlay.root
        // prompted holds while the permission overlay shows the cellular permission request, as
        // READ_PHONE_STATE has not been granted.
        val prompted = { app.getString(R.string.cell_signal_permission_request) in texts(overlay) }

        // the first available section is chosen until the user picks one
        await { listOf(wifiSection, simSection).all { it in texts(sections) } && withText(sections, wifiSection).isSelected }
        // Picking the SIM section without the phone state permission brings up the overlay; going
        // back to Wi-Fi must hide it again.
        withText(sections, simSection).performClick()
        await { prompted() }
        withText(sections, wifiSection).performClick()
        await { !prompted() }

        // the picked section goes with its connection: the chart falls back to the SIM's
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(ShadowWifiInfo.newInstance())
        // Empty connection info removes the Wi-Fi section, so the SIM section becomes the selected
        // one and, still without the permission, prompts again.
        await { wifiSection !in texts(sections) && withText(sections, simSection).isSelected && prompted() }

        // The overlay's button must ask the activity for READ_PHONE_STATE, which the shadow
        // records as the last permission request.
        dashboard.ui.wirelessChartPermissionsOverlay.button.button.performClick()
        await { shadowOf(activity).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.READ_PHONE_STATE) == true }
    }

    @Test
    fun bannerButtonOpensTheDreamMachinePage() {
        val (activity, dashboard) = dashboard()

        // no UniFi controller answers on this network, so the banner offers one
        await { dashboard.ui.banner.root.visibility == View.VISIBLE }
        // An https handler is registered only now, so the banner click has an app to resolve to.
        app.installAppFor(Intent.ACTION_VIEW, "https")
        dashboard.ui.banner.button.button.performClick()
        var started: Intent? = null
        await { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertEquals("https", started!!.data?.scheme)
    }

    @Test
    fun ispOfTheGatewaysControllerOffersItsContactsInTheDropdown() {
        // Starts a local UISP controller server describing one ISP with its name, phone, email and
        // website.
        val server = UispControllerServer.start(UispControllerServer.Isp("Loopback Net", "+1 555 0100", "help@isp.example", "isp.example", null))
        // The earlier usurvey.uisp.url value is kept so the finally block can restore it, or clear
        // the property if it was unset.
        val setting = System.getProperty("usurvey.uisp.url")
        System.setProperty("usurvey.uisp.url", server.url)
        try {
            // connected over Wi-Fi on the loopback interface, whose gateway runs the ISP's controller
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            // The active network's capabilities are replaced with Wi-Fi transport and its link
            // properties with the loopback interface.
            val network = connectivity.activeNetwork!!
            shadowOf(connectivity).setNetworkCapabilities(network,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
            shadowOf(connectivity).setLinkProperties(network, LinkProperties().apply {
                interfaceName = "lo"
                addRoute(RouteInfo(IpPrefix("127.0.0.0/8"), InetAddress.getByName("127.0.0.1")))
            })
            val (activity, dashboard) = dashboard()

            await { "Loopback Net" in texts(dashboard.ui.internetInfo.root) }
            // The ISP row is the first visible view with a click listener in the internet info
            // section; clicking it opens a popup menu.
            views(dashboard.ui.internetInfo.root).first { it.hasOnClickListeners() }.performClick()
            await { ShadowPopupMenu.getLatestPopupMenu() != null }
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            val menu = popup.menu
            // The popup must list the call, email and website entries, in that order, each naming
            // the ISP.
            assertEquals(listOf("Call Loopback Net", "Email Loopback Net", "Loopback Net website"), (0 until menu.size()).map { menu.getItem(it).title.toString() })

            app.installAppFor(Intent.ACTION_DIAL, "tel")
            // The first item's click is delivered through the popup's listener, after a dialler
            // for tel URIs has been registered.
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(menu.getItem(0))
            var started: Intent? = null
            await { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
            assertEquals(Intent.ACTION_DIAL, started!!.action)
            // The scheme-specific part of a tel URI is the number itself, which must be the ISP's
            // phone.
            assertEquals("+1 555 0100", started!!.data?.schemeSpecificPart)
        } finally {
            // Stopping the server and restoring the property in finally means a failed assertion
            // leaves neither behind for later tests.
            server.stop()
            setting?.let { System.setProperty("usurvey.uisp.url", it) } ?: System.clearProperty("usurvey.uisp.url")
        }
    }
}
