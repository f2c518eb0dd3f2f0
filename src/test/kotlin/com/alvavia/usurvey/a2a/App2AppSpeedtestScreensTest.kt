/*
 * Runs the app-to-app speed test through its screens under Robolectric. A stub speed-test
 * directory and a stub controller are started, and the network is faked as Wi-Fi on loopback. The
 * app-to-app server that plays the other phone is also started on this machine. A router event
 * then starts the test. The test waits for the progress screen, and then for the result screen
 * that replaces it. It then checks the saved result and the report that was sent to the directory.
 */
package com.alvavia.usurvey.a2a

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.RouteInfo
import android.os.Looper
import com.alvavia.discovery3.base.JaltatorDiscovery
import com.alvavia.discovery3.base.model.DiscoveryConfig
import com.alvavia.stubs.speedtest.SpeedtestStubServer
import com.alvavia.stubs.unifi.UnifiControllerServer
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.discovery.mikrotik.MikrotikDiscoveryImpl
import com.alvavia.usurvey.model.discovery.upnp.UpnpImpl
import com.alvavia.usurvey.model.speedtest.SpeedtestType
import com.alvavia.usurvey.model.speedtest.a2a.App2AppSpeedtest
import com.alvavia.usurvey.model.speedtest.a2a.discovery.App2AppSpeedtestDiscovery
import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServer.State
import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServerImpl
import com.alvavia.usurvey.model.speedtest.a2a.worker.DefaultTcpSpeedtestWorkerFactory
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.speedtest.SpeedtestDevice
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.speedtest.test.progress.App2AppSpeedtestProgress
import com.alvavia.usurvey.ui.app.speedtest.test.result.SpeedtestResultFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetAddress
import java.net.InetSocketAddress

/** The app-to-app test's start: the test against the other phone runs on its progress screen, then its result opens. */
@RunWith(RobolectricTestRunner::class)
class App2AppSpeedtestScreensTest {

    /**
     * Fields are created for each test instance, so every test gets fresh stub servers.
     */
    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    private val di = app.godKodein.direct
    private val loopback = InetAddress.getByName("127.0.0.1")
    private val directory = SpeedtestStubServer.start()
    private val controller = UnifiControllerServer.start(listOf(UnifiControllerServer.Device("127.0.0.1", "Gateway", wirelessUplink = false)))
    /**
     * The old value is read before the init block overwrites it, so that stop() can restore it.
     */
    private val unifiUrl = System.getProperty("usurvey.unifi.url")

    init {
        // The properties point the app's directory and controller URLs at the stubs before any
        // test code resolves them.
        System.setProperty("usurvey.speedtest.directory.url", directory.url)
        System.setProperty("usurvey.unifi.url", controller.url)
        GodKodeinHolder.override(app.godKodein)
    }

    @After
    fun stop() {
        GodKodeinHolder.removeOverride()
        System.clearProperty("usurvey.speedtest.directory.url")
        // Puts back the property as it was before this test: cleared if it had no value, otherwise
        // reset to the old value.
        if (unifiUrl == null) System.clearProperty("usurvey.unifi.url") else System.setProperty("usurvey.unifi.url", unifiUrl)
        directory.stop()
        controller.stop()
    }

    /**
     * Idles the main looper and checks the condition every 20 ms until the time runs out. The
     * final assertTrue checks the condition once more, so a late success still passes.
     */
    private fun await(seconds: Int = 5, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /**
     * Builds and resumes the wrapper activity for the intent, then runs whatever that posted to
     * the main looper.
     */
    private fun screen(intent: Intent) =
        Robolectric.buildActivity(WifimanWrapperActivity::class.java, intent).setup()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    /** The screen this one started, opened as Android would: this one pauses first. */
    private fun ActivityController<WifimanWrapperActivity>.nextScreen(seconds: Int = 5): ActivityController<WifimanWrapperActivity> {
        // Set inside the polling lambda once the current screen has started an activity.
        lateinit var next: Intent
        await(seconds) { shadowOf(get()).nextStartedActivity?.also { next = it } != null }
        // Pausing the current screen before the next one is built matches Android's order.
        pause()
        return screen(next)
    }

    /** On Wi-Fi, the network on this machine; discovery asks this machine only. */
    private fun onWifi() {
        // Makes the active network report Wi-Fi transport, with link properties on the lo
        // interface.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).setNetworkCapabilities(network,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        shadowOf(connectivity).setLinkProperties(network, LinkProperties().apply {
            interfaceName = "lo"
            addDnsServer(InetAddress.getByName("127.0.0.53"))
            addRoute(RouteInfo(IpPrefix("127.0.0.0/8"), loopback))
        })
        // Discovery, UPnP search and MikroTik probes are pointed at loopback only.
        JaltatorDiscovery.initialize(app, DiscoveryConfig(probeAddresses = listOf(loopback.address)))
        UpnpImpl.searchAddress = InetSocketAddress(loopback, 1900)
        MikrotikDiscoveryImpl.probeAddress = loopback
        // A sticky broadcast also reaches receivers that register after it is sent.
        @Suppress("DEPRECATION") app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    @Test
    fun startRunsTheTestOnItsProgressScreenThenShowsTheResult() {
        onWifi()
        // the other phone: its app-to-app server on this machine
        val noBroadcast = object : App2AppSpeedtestDiscovery {
            override fun discover(): Flowable<List<App2AppSpeedtestDiscovery.Endpoint>> = Flowable.never()
            override fun broadcast(address: InetAddress, port: Int): Completable = Completable.never()
        }
        val other = App2AppSpeedtestServerImpl(noBroadcast, SpeedtestDevice.connection, DefaultTcpSpeedtestWorkerFactory())
        var running: Disposable? = null
        // replay() with autoConnect(1) starts the server on the first subscription and hands back
        // its Disposable for the finally block. Later subscribers still see the states it emitted.
        // blockingFirst waits for the Idle state, which holds the listening port.
        val idle = other.subscribe().replay().autoConnect(1) { running = it }.ofType(State.Enabled.Idle::class.java).blockingFirst()

        try {
            // The UI state manager is initialised before the home screen is opened.
            di.instance<AppUIStateManager>().init().blockingAwait()
            val home = screen(Home.newIntent().invoke(app))
            // what the app-to-app popup's Start posts for the peer it lists (not clicked here: the popup
            // lists a peer only on an address other than the phone's, and this machine's is the phone's)
            val params = App2AppSpeedtest.Params("127.0.0.1", idle.port, "Other phone", "Phone 2")
            di.instance<ViewRouter>().postRouterEvent(ViewRouting.Event.Speedtest.Start.App2App(params)).blockingAwait()

            // Waits up to the default 5 s for the home screen to open the progress screen.
            val progress = home.nextScreen()
            // single() fails unless exactly one progress fragment is attached.
            val progressFragment = progress.get().supportFragmentManager.fragments.filterIsInstance<App2AppSpeedtestProgress.Fragment>().single()
            // A non-empty title shows that the progress screen has bound its view.
            await { progressFragment.ui.title.text.isNotEmpty() }

            // the finished test is saved and its result screen opens in place of the progress screen
            val result = progress.nextScreen(90).get().supportFragmentManager.fragments.filterIsInstance<SpeedtestResultFragment>().single()
            // The progress screen finishes itself once the result screen opens.
            assertTrue(progress.get().isFinishing)
            await { result.primaryViewModel.info.value != null }
            // The result is loaded by the id shown on the result screen, which proves the result
            // was saved.
            val saved = di.instance<SpeedtestResult.Manager>().result(result.primaryViewModel.info.value!!.id).blockingFirst().value!!
            assertEquals(SpeedtestType.APP_TO_APP, saved.measurements.single().type)
            // The stub directory must have received exactly one report, and that report must carry
            // the peer's model.
            assertTrue(directory.reports.single().contains("\"toDeviceModel\":\"Phone 2\""))
        } finally {
            running?.dispose()
        }
    }
}
