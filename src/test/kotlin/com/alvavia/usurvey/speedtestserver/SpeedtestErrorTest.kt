/*
 * Turns Robolectric's active network into Wi-Fi on loopback, starts a session, opens home and
 * waits until automatic server ranking against the SpeedtestStubServer directory has finished.
 * Then the server is stopped and an internet test is started. With nothing answering, the test
 * follows two screen changes and asserts that the last screen holds SpeedtestErrorFragment, with
 * the standard error title and a non-empty subtitle. await polls within a time budget while
 * draining the main looper, and nextScreen pauses the current activity before it builds the next
 * one.
 */
package com.alvavia.usurvey.speedtestserver

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.RouteInfo
import android.os.Looper
import com.alvavia.stubs.speedtest.SpeedtestStubServer
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest
import com.alvavia.usurvey.model.session.SessionManager
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.home.HomeFragment
import com.alvavia.usurvey.ui.app.speedtest.dashboard.SpeedtestDashboardFragment
import com.alvavia.usurvey.ui.app.speedtest.test.error.SpeedtestErrorFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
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

/** A speed test whose server stops answering ends on the error screen. */
@RunWith(RobolectricTestRunner::class)
class SpeedtestErrorTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    private val directory = SpeedtestStubServer.start()

    init {
        System.setProperty("usurvey.speedtest.directory.url", directory.url)
        GodKodeinHolder.override(app.godKodein)
    }

    @After
    fun stop() {
        GodKodeinHolder.removeOverride()
        System.clearProperty("usurvey.speedtest.directory.url")
        directory.stop()
    }

    /**
     * The budget is in seconds; for example, the default 5 gives a deadline 5,000 ms from now. The
     * check after the loop gives the condition one last try and fails the test if it is false.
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

    /**
     * Waits up to the given seconds for this screen to start another activity, pauses this one,
     * and returns the new controller so calls can chain.
     */
    private fun ActivityController<WifimanWrapperActivity>.nextScreen(seconds: Int): ActivityController<WifimanWrapperActivity> {
        lateinit var next: Intent
        await(seconds) { shadowOf(get()).nextStartedActivity?.also { next = it } != null }
        pause()
        return screen(next)
    }

    @Test
    fun aTestWhoseServerStopsAnsweringEndsOnTheErrorScreen() {
        // the phone on Wi-Fi, its gateway and DNS on this machine
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork!!
        // Adds the Wi-Fi transport to the active network's capabilities, so the app sees the
        // connection as Wi-Fi.
        shadowOf(connectivity).setNetworkCapabilities(network,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        shadowOf(connectivity).setLinkProperties(network, LinkProperties().apply {
            interfaceName = "lo"
            addDnsServer(InetAddress.getByName("127.0.0.53"))
            addRoute(RouteInfo(IpPrefix("127.0.0.0/8"), InetAddress.getByName("127.0.0.1")))
        })
        // Sent after the capabilities and link properties are set, so the app reads the new values
        // when it handles the broadcast.
        @Suppress("DEPRECATION") app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // the session the launcher sets up (a failed test's report reads its id)
        app.godKodein.direct.instance<SessionManager>().initializeSession.blockingLast()
        val home = screen(Home.newIntent().invoke(app))
        val homeFragment = home.get().supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment
        lateinit var section: SpeedtestDashboardFragment
        await { homeFragment.childFragmentManager.fragments.filterIsInstance<SpeedtestDashboardFragment>().firstOrNull()?.also { section = it } != null }
        // enabled once the stand-in is picked; when its ranking is done, it goes away
        await(60) { section.ui.btnStartTest.button.isShown && section.ui.btnStartTest.button.isEnabled }
        var ranked = false
        // ranked follows the latest state: it is true only while the state is Auto.Ready.Finished.
        val ranking = app.godKodein.direct.instance<InternetSpeedtest.ServerManager>().testServerState
            .subscribe { ranked = it is InternetSpeedtest.ServerManager.TestServerState.Auto.Ready.Finished }
        await(30) { ranked }
        ranking.dispose()
        // Stopped only after ranking has finished, so the server chosen from the directory no
        // longer answers during the test.
        directory.stop()
        section.ui.btnStartTest.button.performClick()

        // The first screen change must come within 5 s, and the second gets 90 s for the test to
        // fail against the silent server; single() requires exactly one error fragment.
        val error = home.nextScreen(5).nextScreen(90).get().supportFragmentManager.fragments.filterIsInstance<SpeedtestErrorFragment>().single()
        // The title is filled asynchronously, so it is awaited before its text is compared.
        await { error.ui.title.text.isNotEmpty() }
        assertEquals(app.getString(com.alvavia.usurvey.R.string.speedtest_error_title), error.ui.title.text.toString())
        assertTrue(error.ui.subtitle.isShown && error.ui.subtitle.text.isNotEmpty())
    }
}
