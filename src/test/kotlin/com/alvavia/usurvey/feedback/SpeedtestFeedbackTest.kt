/*
 * Drives the internet speed test through real screens and checks the feedback path to a
 * controller. Each instance starts a stub speed-test directory and a UniFi controller, points the
 * app at them through system properties, and installs the app's container as the GodKodeinHolder
 * override; stop undoes all of that after each test. finishedTest sets up a Wi-Fi network on
 * loopback, initializes UI state and speed-test settings, opens the main screen, starts the test
 * and follows the started activities to the result screen. nextScreen pauses the current activity
 * before building the one it started, and await polls a condition while running main-looper work.
 */
package com.alvavia.usurvey.feedback

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.RouteInfo
import android.os.Looper
import android.widget.RadioButton
import com.alvavia.stubs.speedtest.SpeedtestStubServer
import com.alvavia.stubs.uisp.UispControllerServer
import com.alvavia.stubs.unifi.UnifiControllerServer
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.speedtest.settings.SpeedtestSettings
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.home.HomeFragment
import com.alvavia.usurvey.ui.app.speedtest.dashboard.SpeedtestDashboardFragment
import com.alvavia.usurvey.ui.app.speedtest.test.feedback.SpeedtestFeedbackFragment
import com.alvavia.usurvey.ui.app.speedtest.test.result.SpeedtestResult
import com.alvavia.usurvey.ui.app.speedtest.test.result.SpeedtestResultFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.view.staticViewId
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

/** A finished test's result asks for feedback; "No" opens the form, whose report reaches the network's controller. */
@RunWith(RobolectricTestRunner::class)
class SpeedtestFeedbackTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    private val directory = SpeedtestStubServer.start()
    private val controller = UnifiControllerServer.start(listOf(UnifiControllerServer.Device("127.0.0.1", "Gateway", wirelessUplink = false)))
    /**
     * The value before this test runs, read before init replaces it, so stop can put it back.
     */
    private val unifiUrl = System.getProperty("usurvey.unifi.url")

    init {
        System.setProperty("usurvey.speedtest.directory.url", directory.url)
        System.setProperty("usurvey.unifi.url", controller.url)
        // Removed again in stop, so the next test starts without this override.
        GodKodeinHolder.override(app.godKodein)
    }

    @After
    fun stop() {
        GodKodeinHolder.removeOverride()
        System.clearProperty("usurvey.speedtest.directory.url")
        // A property that had no value is cleared rather than set, leaving the JVM as it was
        // found.
        if (unifiUrl == null) System.clearProperty("usurvey.unifi.url") else System.setProperty("usurvey.unifi.url", unifiUrl)
        directory.stop()
        controller.stop()
    }

    /**
     * Polls every 10 ms, running pending main-thread work before each check; after the deadline a
     * final check fails the test through the assertion.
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

    /**
     * setup takes the activity through create, start and resume, and idling then runs whatever
     * those posted.
     */
    private fun screen(intent: Intent) =
        Robolectric.buildActivity(WifimanWrapperActivity::class.java, intent).setup()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Pausing the current activity before building the next follows the order Android uses when
     * one activity starts another.
     */
    private fun ActivityController<WifimanWrapperActivity>.nextScreen(seconds: Int = 5): ActivityController<WifimanWrapperActivity> {
        lateinit var next: Intent
        // nextStartedActivity removes the intent from the shadow's queue, so it is captured here
        // the first time it shows up.
        await(seconds) { shadowOf(get()).nextStartedActivity?.also { next = it } != null }
        pause()
        return screen(next)
    }

    /**
     * single fails if there is no such fragment or more than one.
     */
    private inline fun <reified F> ActivityController<WifimanWrapperActivity>.fragment(): F =
        get().supportFragmentManager.fragments.filterIsInstance<F>().single()

    /** The phone on Wi-Fi, its gateway (the controller) on this machine. */
    private fun onWifi() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).setNetworkCapabilities(network,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        shadowOf(connectivity).setLinkProperties(network, LinkProperties().apply {
            interfaceName = "lo"
            // A DNS server on the loopback range, alongside the interface and route set below.
            addDnsServer(InetAddress.getByName("127.0.0.53"))
            addRoute(RouteInfo(IpPrefix("127.0.0.0/8"), InetAddress.getByName("127.0.0.1")))
        })
        // Sticky, so receivers registered after this call, such as those of screens opened later,
        // still get the broadcast.
        @Suppress("DEPRECATION") app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /** Starts the internet test from the main screen on Wi-Fi; the result detail that follows its progress screen. */
    private fun finishedTest(): ActivityController<WifimanWrapperActivity> {
        onWifi()
        // the session setup stores the UI state and the speed-test settings before the main screen opens
        app.godKodein.direct.instance<AppUIStateManager>().init().blockingAwait()
        app.godKodein.direct.instance<SpeedtestSettings.Manager>().init().blockingAwait()
        val home = screen(Home.newIntent().invoke(app))
        val homeFragment = home.get().supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment
        lateinit var section: SpeedtestDashboardFragment
        // The dashboard is a child fragment of the home fragment that may not exist yet, so it is
        // captured once it appears.
        await { homeFragment.childFragmentManager.fragments.filterIsInstance<SpeedtestDashboardFragment>().firstOrNull()?.also { section = it } != null }
        // The start button can stay hidden or disabled for a while, hence the 60-second wait.
        await(60) { section.ui.btnStartTest.button.isShown && section.ui.btnStartTest.button.isEnabled }
        section.ui.btnStartTest.button.performClick()
        // The first hop is the progress screen; the second waits up to 90 seconds for the result
        // screen that the progress screen starts when the test ends.
        return home.nextScreen().nextScreen(90)
    }

    @Test
    fun unsatisfiedFeedbackOnAFinishedTestReachesTheControllerAndIsSubmitted() {
        val resultScreen = finishedTest()
        val result = resultScreen.fragment<SpeedtestResultFragment>()
        // the controller took the result, so it asks for feedback
        await(10) { result.primaryViewModel.feedbackState.value == SpeedtestResult.FeedbackState.AVAILABLE }
        result.ui.btnUnsatisfied.button.performClick()

        val form = resultScreen.nextScreen()
        val feedback = form.fragment<SpeedtestFeedbackFragment>()
        // This choice is what the controller later receives as the reason POOR_LATENCY.
        feedback.requireView().findViewById<RadioButton>(staticViewId("issueLatency"))!!.performClick()
        feedback.ui.commentField.setText("slow at noon")
        feedback.ui.submitButton.button.performClick()

        // Submitting finishes the form activity.
        await { form.get().isFinishing }
        // The result screen was paused when the form opened; resuming it lets its view model show
        // the submitted state.
        resultScreen.resume()
        await { result.primaryViewModel.feedbackState.value == SpeedtestResult.FeedbackState.SUBMITTED }
        // Exactly one feedback entry must reach the stub controller.
        await { controller.feedback.size == 1 }
        val sent = controller.feedback.values.single()
        assertEquals("POOR_LATENCY", sent["reason"].asString)
        assertEquals("slow at noon", sent["comment"].asString)
    }

    @Test
    fun feedbackOnANetworkWithAnIspControllerReportsTheResultToIt() {
        // no UniFi controller on this network: the ISP's UISP controller is the one that takes it
        if (unifiUrl == null) System.clearProperty("usurvey.unifi.url") else System.setProperty("usurvey.unifi.url", unifiUrl)
        val isp = UispControllerServer.start(UispControllerServer.Isp("Loopback Net", null, null, null, null))
        // Saved before being overwritten, and restored in the finally block whether the test
        // passes or fails.
        val uispUrl = System.getProperty("usurvey.uisp.url")
        System.setProperty("usurvey.uisp.url", isp.url)
        try {
            val result = finishedTest().fragment<SpeedtestResultFragment>()
            await(20) { result.primaryViewModel.feedbackState.value == SpeedtestResult.FeedbackState.AVAILABLE }
            // The satisfied button sends the report straight away, with no form screen.
            result.ui.btnSatisfied.button.performClick()

            await(10) { isp.reports.size == 1 }
            assertEquals("INTERNET", isp.reports.single()["type"].asString)
            // The report carries the measured download speed, which must be above zero.
            assertTrue(isp.reports.single()["downloadSpeedBytes"].asLong > 0)
            await { result.primaryViewModel.feedbackState.value == SpeedtestResult.FeedbackState.SUBMITTED }
        } finally {
            if (uispUrl == null) System.clearProperty("usurvey.uisp.url") else System.setProperty("usurvey.uisp.url", uispUrl)
            isp.stop()
        }
    }
}
