/*
 * Runs two UI flows of the speed-test section under Robolectric, against a SpeedtestStubServer
 * directory and a UnifiControllerServer that lists one wired gateway, both on loopback. One flow
 * starts an internet test, follows it from its progress screen to the result screen and checks the
 * stored result. The other stores a result, clicks it in the section's list and checks the detail
 * screen. Each test sets Wi-Fi-on-loopback connectivity first, then builds home and waits for the
 * dashboard fragment. nextScreen moves between screens by pausing the current activity before it
 * builds the started one. System properties carry the server URLs into the app, and @After
 * restores them.
 */
package com.alvavia.usurvey.speedtestui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.RouteInfo
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.alvavia.stubs.speedtest.SpeedtestStubServer
import com.alvavia.stubs.unifi.UnifiControllerServer
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.speedtest.SpeedtestType
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.home.HomeFragment
import com.alvavia.usurvey.ui.app.speedtest.dashboard.SpeedtestDashboardFragment
import com.alvavia.usurvey.ui.app.speedtest.test.progress.InternetSpeedtestProgress
import com.alvavia.usurvey.ui.app.speedtest.test.result.SpeedtestResultFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import io.reactivex.Flowable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetAddress

/** The screens the speed-test section opens: a test's progress, and a result's detail. */
@RunWith(RobolectricTestRunner::class)
class SpeedtestScreensTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    private val di = app.godKodein.direct
    private val directory = SpeedtestStubServer.start()
    /**
     * A controller that lists a single wired device named Gateway at 127.0.0.1.
     */
    private val controller = UnifiControllerServer.start(listOf(UnifiControllerServer.Device("127.0.0.1", "Gateway", wirelessUplink = false)))
    private val unifiUrl = System.getProperty("usurvey.unifi.url")

    init {
        System.setProperty("usurvey.speedtest.directory.url", directory.url)
        System.setProperty("usurvey.unifi.url", controller.url)
        GodKodeinHolder.override(app.godKodein)
    }

    @After
    fun stop() {
        GodKodeinHolder.removeOverride()
        System.clearProperty("usurvey.speedtest.directory.url")
        if (unifiUrl == null) System.clearProperty("usurvey.unifi.url") else System.setProperty("usurvey.unifi.url", unifiUrl)
        directory.stop()
        controller.stop()
    }

    /**
     * Polls within a budget of seconds and fails with the condition's last result, like the other
     * screen tests.
     */
    private fun await(seconds: Int = 5, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun screen(intent: Intent) =
        Robolectric.buildActivity(WifimanWrapperActivity::class.java, intent).setup()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    /** The phone on Wi-Fi, its address, gateway and DNS on this machine. */
    private fun onWifi() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The !! fails the test if Robolectric has no active network.
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).setNetworkCapabilities(network,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        shadowOf(connectivity).setLinkProperties(network, LinkProperties().apply {
            interfaceName = "lo"
            addDnsServer(InetAddress.getByName("127.0.0.53"))
            addRoute(RouteInfo(IpPrefix("127.0.0.0/8"), InetAddress.getByName("127.0.0.1")))
        })
        // The system's sticky connectivity broadcast, which the connection manager waits for.
        @Suppress("DEPRECATION") app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    private fun speedtestSection(): Pair<ActivityController<WifimanWrapperActivity>, SpeedtestDashboardFragment> {
        // Blocks until the UI state manager has finished initializing, before home is built.
        di.instance<AppUIStateManager>().init().blockingAwait()
        val activity = screen(Home.newIntent().invoke(app))
        val home = activity.get().supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment
        lateinit var section: SpeedtestDashboardFragment
        // Assigns section only when a dashboard fragment exists among home's children.
        await { home.childFragmentManager.fragments.filterIsInstance<SpeedtestDashboardFragment>().firstOrNull()?.also { section = it } != null }
        return activity to section
    }

    /** The screen this one started, opened as Android would: this one pauses first. */
    private fun ActivityController<WifimanWrapperActivity>.nextScreen(seconds: Int = 5): ActivityController<WifimanWrapperActivity> {
        lateinit var next: Intent
        await(seconds) { shadowOf(get()).nextStartedActivity?.also { next = it } != null }
        // Pausing first means the current screen is no longer resumed when the next one is set up.
        pause()
        return screen(next)
    }

    /**
     * reified lets filterIsInstance use F at run time; single() fails if the screen holds zero or
     * several such fragments.
     */
    private inline fun <reified F> ActivityController<WifimanWrapperActivity>.fragment(): F =
        get().supportFragmentManager.fragments.filterIsInstance<F>().single()

    @Test
    fun startRunsTheInternetTestOnItsProgressScreenThenShowsTheResult() {
        onWifi()
        val (home, section) = speedtestSection()
        // enabled once the server manager has picked the stand-in from the directory
        await(60) { section.ui.btnStartTest.button.isShown && section.ui.btnStartTest.button.isEnabled }
        section.ui.btnStartTest.button.performClick()

        val progress = home.nextScreen()
        val progressFragment = progress.fragment<InternetSpeedtestProgress.Fragment>()
        await { progressFragment.ui.title.text.isNotEmpty() }

        // the finished test is saved and its result screen opens in place of the progress screen
        val result = progress.nextScreen(90).fragment<SpeedtestResultFragment>()
        // The progress screen finishes once the result screen starts.
        assertTrue(progress.get().isFinishing)
        await { result.primaryViewModel.info.value != null }
        // The result's id comes from the view model; value!! fails if no result is stored under
        // that id.
        val saved = di.instance<SpeedtestResult.Manager>().result(result.primaryViewModel.info.value!!.id).blockingFirst().value!!
        // The stored measurement's address is the directory server's URL, showing the test ran
        // against that server.
        assertEquals(directory.url, saved.measurements.single().endpoint.serverAddress)
        assertTrue(result.ui.speedtestCompleteSubheader.isShown)
    }

    @Test
    fun aResultClickedInTheSectionOpensItsDetail() {
        onWifi()
        var type: NetworkConnection.Type? = null
        // Reads the connection type the app's manager reports after onWifi, so the stored result
        // carries that type.
        val subscription = di.instance<NetworkConnectionManager>().state.subscribe { type = it.type }
        await { type != null }
        subscription.dispose()
        val endpoint = SpeedtestResult.Endpoint.InternetServer.ISP("loopback", "127.0.0.1")
        // Stored before the section is built, so the section's result list can include it.
        val stored = di.instance<SpeedtestResult.Manager>().store(
            SpeedtestResult(
                connection = type!!,
                timestamp = System.currentTimeMillis(),
                dnsServers = listOf("127.0.0.53"),
                wireless = SpeedtestResult.WirelessConnectionDetails(null, null, null, null, null, null, null, null, null),
                measurements = listOf(SpeedtestResult.Measurement(type = SpeedtestType.INTERNET, latency = 3, downloadSpeedBps = 9_000_000, uploadSpeedBps = 4_000_000, endpoint = endpoint))
            )
        ).blockingGet()

        val (home, section) = speedtestSection()
        // Exactly one item, so the history must be empty apart from this result.
        await { section.ui.resultsAdapter.itemCount == 1 }
        // The results list is found by the id that staticViewId gives for "resultsRecycler"; the
        // !! fails if it is missing.
        val list = section.requireView().findViewById<RecyclerView>(com.alvavia.usurvey.ui.view.staticViewId("resultsRecycler"))!!
        await { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val detail = home.nextScreen().fragment<SpeedtestResultFragment>()
        // Waits until the detail screen has loaded this result.
        await { detail.primaryViewModel.info.value?.id == stored.id }
        await { detail.ui.keyValueAdapter.itemCount == 3 } // server, latency, DNS
        // Unlike the detail opened after a fresh test, a result opened from the list shows no
        // completion subheader.
        assertTrue(!detail.ui.speedtestCompleteSubheader.isShown)
        // Deleted again so the stored result does not remain in the history.
        di.instance<SpeedtestResult.Manager>().delete(stored.id).blockingAwait()
    }
}
