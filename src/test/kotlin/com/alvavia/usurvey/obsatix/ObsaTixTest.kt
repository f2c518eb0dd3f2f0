/*
 * Drives the ObsaTix screens through Robolectric. Wi-Fi is simulated by setting connection info on
 * the shadowed WifiManager, and screens are opened as WifimanWrapperActivity instances. Every
 * check polls through await, which idles the main looper between tries. One test starts from the
 * home dashboard's button. The others open the screen directly through signalMapper() and watch
 * its view model's chart, roaming and latency streams.
 */
package com.alvavia.usurvey.obsatix

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.RouteInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.alvavia.usurvey.R
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.ui.app.dashboard.DashboardFragment
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.home.HomeFragment
import com.alvavia.usurvey.ui.app.wireless.wifi.connection.WifiConnectionChangeAdapter
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTix
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTixChart
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTixFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.device.latency.DeviceLatencyStats
import com.alvavia.usurvey.ui.view.section.vertical.VerticalContentHeader
import com.alvavia.usurvey.ui.view.staticViewId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress

/**
 * The signal mapper (ObsaTix): the dashboard offers its button while Wi-Fi is connected, and the
 * button opens the screen with the connection's data.
 */
@RunWith(RobolectricTestRunner::class)
class ObsaTixTest {

    /**
     * Tests read stored UI state back through this application's godKodein container.
     */
    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    private val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * Makes up to 1000 tries about 10 ms apart, so roughly 10 seconds. The looper is idled before
     * each check so posted main-thread work runs. After the last try, assertTrue fails the test
     * with the condition still false.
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
     * Replaces the whole connection info, always with SSID HomeNet on frequency 5180. The BSSID
     * line shows that frequency as CH 36.
     */
    private fun connect(bssid: String, rssi: Int) = shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also {
        shadowOf(it).setSSID("HomeNet")
        shadowOf(it).setBSSID(bssid)
        shadowOf(it).setRssi(rssi)
        shadowOf(it).setFrequency(5180)
    })

    /**
     * A null BSSID with no SSID set is the state the tests treat as disconnected.
     */
    private fun disconnect() = shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setBSSID(null) })

    /**
     * setup() takes the activity through creation to a resumed, visible state. The extra idle then
     * runs work posted during that setup.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(WifimanWrapperActivity::class.java, intent).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /** The signal mapper as the router opens it, after the session setup stored its UI state. */
    private fun signalMapper(): ObsaTix.VM {
        // Blocking on init stores the UI state before the activity opens.
        app.godKodein.direct.instance<AppUIStateManager>().init().blockingAwait()
        // Android keeps the connectivity broadcast sticky: the connection state starts from it
        @Suppress("DEPRECATION") app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // single() throws unless exactly one ObsaTixFragment is attached. The test then works only
        // with that fragment's primaryViewModel.
        return open(ObsaTix.newLazyIntent().invoke(app)).supportFragmentManager.fragments.filterIsInstance<ObsaTixFragment>().single().primaryViewModel
    }

    @Test
    fun dashboardButtonOpensTheSignalMapperWithTheConnection() {
        connect("aa:bb:cc:00:00:02", -58)
        // the session setup stores the UI state before the main screen opens, as the splash does
        app.godKodein.direct.instance<AppUIStateManager>().init().blockingAwait()
        val activity = open(Home.newIntent().invoke(app))
        val home = activity.supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment
        // Selects the dashboard tab by its position in Home.screens.
        home.ui.bottomNavigation.setCurrentItem(Home.screens.indexOf(Home.Screen.DASHBOARD))
        await { home.childFragmentManager.fragments.any { it is DashboardFragment } }
        val dashboard = home.childFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
        // The button's visibility is set after the connection state arrives, so the test waits for
        // it rather than checking once.
        await { dashboard.ui.obsaTixButton.root.visibility == View.VISIBLE }

        dashboard.ui.obsaTixButton.button.performClick()
        var started: Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue, so it is copied into
        // started the first time it appears.
        await { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        val screen = open(started!!)
        assertTrue(screen.supportFragmentManager.fragments.any { it is ObsaTixFragment })
        val ssid = screen.requireViewById<TextView>(staticViewId("ssid"))
        await { ssid.text.toString() == "HomeNet" }
        // The BSSID is shown uppercased, followed by two spaces and the channel worked out from
        // the 5180 frequency.
        assertEquals("AA:BB:CC:00:00:02  CH 36", screen.requireViewById<TextView>(staticViewId("bssid")).text.toString())
        // Only the start is compared, which allows more text after the -58 reading.
        assertTrue(screen.requireViewById<TextView>(staticViewId("value")).text.toString().startsWith("-58"))
    }

    @Test
    fun chosenSectionIsKeptAndSwitchesTheChart() {
        connect("aa:bb:cc:00:00:02", -58)
        val vm = signalMapper()
        // The empty observer keeps the LiveData active so it computes values, and it is never
        // removed.
        vm.chart.observeForever {}
        await { (vm.chart.value as? ObsaTixChart.Model.WifiSignal)?.segments?.isNotEmpty() == true }

        vm.sendRequest(ObsaTix.Request.SectionChanged(ObsaTix.Section.LATENCY))
        await { vm.chart.value is ObsaTixChart.Model.Latency }
        val uiState = app.godKodein.direct.instance<AppUIStateManager>()
        // The chosen section is expected to be stored in the UI state's obsaTixState, not only
        // kept by the view model.
        assertEquals(ObsaTix.Section.LATENCY, uiState.obsaTixState().blockingFirst().section)

        vm.sendRequest(ObsaTix.Request.SectionChanged(ObsaTix.Section.THROUGHPUT))
        await { vm.chart.value is ObsaTixChart.Model.Throughput }
        vm.sendRequest(ObsaTix.Request.SectionChanged(ObsaTix.Section.SIGNAL))
        await { vm.chart.value is ObsaTixChart.Model.WifiSignal }
    }

    @Test
    fun roamingIsListedNewestFirstAndTitlesTheConnectionChanges() {
        disconnect()
        val vm = signalMapper()
        vm.roamingEvents.observeForever {}
        vm.roamingHeader.observeForever {}
        // Returns null unless the header is Available with a resource title, so await simply keeps
        // polling.
        fun title() = ((vm.roamingHeader.value as? VerticalContentHeader.Model.Available)?.title as? Text.Resource)?.resource
        // Starting from a disconnected state, the list holds just the single Empty item.
        await { vm.roamingEvents.value == listOf(WifiConnectionChangeAdapter.Item.Empty) }

        connect("aa:bb:cc:00:00:02", -58)
        await { title() == R.string.signal_mapper_connection_changes_title_connected }

        connect("aa:bb:cc:00:00:03", -50)
        // the header and the list are two streams: wait for both
        await { title() == R.string.signal_mapper_connection_changes_title_roaming && vm.roamingEvents.value?.size == 3 }
        val items = vm.roamingEvents.value!!
        assertTrue(items[0] is WifiConnectionChangeAdapter.Item.Event && items[1] is WifiConnectionChangeAdapter.Item.Divider)

        disconnect()
        await { title() == R.string.signal_mapper_connection_changes_title_disconnected }
    }

    @Test
    fun latencyPingsTheGatewayOfTheConnection() {
        // Remembers the previous value of both properties so that finally can restore them. A
        // property that was unset is cleared again.
        val properties = listOf("usurvey.latency.host", "usurvey.ping.dir").associateWith { System.getProperty(it) }
        // the common hosts answer no ping here: only the gateway's pings can come back
        System.setProperty("usurvey.latency.host", "latency.invalid")
        System.setProperty("usurvey.ping.dir", "/usr/bin")
        try {
            connect("aa:bb:cc:00:00:02", -58)
            // the connection routes through its gateway on this machine
            val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivity.activeNetwork!!
            shadowOf(connectivity).setNetworkCapabilities(network,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
            shadowOf(connectivity).setLinkProperties(network, LinkProperties().apply {
                interfaceName = "lo"
                addRoute(RouteInfo(IpPrefix("127.0.0.0/8"), InetAddress.getByName("127.0.0.1")))
            })

            val vm = signalMapper()
            vm.latencyStats.observeForever {}
            // Waits until the packet loss text reads "0 %", meaning every gateway ping in the
            // measurement was answered.
            await { ((vm.latencyStats.value as? DeviceLatencyStats.Model.Available)?.packetLoss as? Text.String)?.value == "0 %" }
        } finally {
            properties.forEach { (name, value) -> if (value == null) System.clearProperty(name) else System.setProperty(name, value) }
        }
    }
}
