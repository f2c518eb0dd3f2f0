package com.alvavia.usurvey.local

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.RouteInfo
import android.os.Looper
import com.alvavia.stubs.speedtest.SpeedtestStubServer
import com.alvavia.stubs.unifi.UnifiControllerServer
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.speedtest.SpeedtestType
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtest
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.ui.app.discovery.detail.DiscoveredDeviceDetail
import com.alvavia.usurvey.ui.app.discovery.detail.DiscoveredDeviceDetailFragment
import com.alvavia.usurvey.ui.app.speedtest.test.progress.LocalSpeedtestProgress
import com.alvavia.usurvey.ui.app.speedtest.test.result.SpeedtestResultFragment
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
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetAddress

/** A LAN device with the HTTP speed-test service (the stand-in on 127.0.0.1): its detail's button runs the test on the progress screen, then shows the result. */
@RunWith(RobolectricTestRunner::class)
class LocalSpeedtestScreenTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    /**
     * A direct view of the app's container, used both to initialize managers and to read the saved
     * result.
     */
    private val di = app.godKodein.direct
    private val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val device = SpeedtestStubServer.start(LocalSpeedtest.SERVER_PORT)
    private val controller = UnifiControllerServer.start(listOf(UnifiControllerServer.Device("127.0.0.1", "Gateway", wirelessUplink = false)))
    /**
     * The value before this test runs, read before init replaces it, so stop can put it back.
     */
    private val unifiUrl = System.getProperty("usurvey.unifi.url")

    init {
        System.setProperty("usurvey.unifi.url", controller.url)
        GodKodeinHolder.override(app.godKodein)
    }

    @After
    fun stop() {
        GodKodeinHolder.removeOverride()
        if (unifiUrl == null) System.clearProperty("usurvey.unifi.url") else System.setProperty("usurvey.unifi.url", unifiUrl)
        device.stop()
        controller.stop()
    }

    /** Waits for [condition], announcing the Wi-Fi network (the discovery starts when it shows up). */
    private fun await(seconds: Int = 10, condition: () -> Boolean) {
        // The deadline is in milliseconds, so the default 10 seconds gives 10000.
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Each failed check fires onAvailable on every registered callback, because discovery
            // starts when the network appears.
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
            Thread.sleep(50)
        }
        // Checked once more after the deadline so a timeout fails with this assertion.
        assertTrue(condition())
    }

    /** The phone on Wi-Fi, its address, gateway and DNS on this machine. */
    private fun onWifi() {
        // Needs an active network; the double bang throws if there is none.
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).setNetworkCapabilities(network,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        shadowOf(connectivity).setLinkProperties(network, LinkProperties().apply {
            interfaceName = "lo"
            addDnsServer(InetAddress.getByName("127.0.0.53"))
            addRoute(RouteInfo(IpPrefix("127.0.0.0/8"), InetAddress.getByName("127.0.0.1")))
        })
        // Sticky, so receivers registered after this call still get the broadcast.
        @Suppress("DEPRECATION") app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    private fun screen(intent: Intent) =
        Robolectric.buildActivity(WifimanWrapperActivity::class.java, intent).setup()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    /** The screen this one started, opened as Android would: this one pauses first. */
    private fun ActivityController<WifimanWrapperActivity>.nextScreen(seconds: Int = 30): ActivityController<WifimanWrapperActivity> {
        lateinit var next: Intent
        // nextStartedActivity removes the intent from the queue, so it is captured when first
        // seen; the default wait is 30 seconds.
        await(seconds) { shadowOf(get()).nextStartedActivity?.also { next = it } != null }
        pause()
        return screen(next)
    }

    /**
     * single fails if there is no such fragment or more than one.
     */
    private inline fun <reified F> ActivityController<WifimanWrapperActivity>.fragment(): F =
        get().supportFragmentManager.fragments.filterIsInstance<F>().single()

    @Test
    fun deviceDetailSpeedtestButtonRunsTheLanTestThenShowsTheResult() {
        onWifi()
        // Must finish before the detail screen opens.
        di.instance<AppUIStateManager>().init().blockingAwait()
        val detailScreen = screen(DiscoveredDeviceDetail.newLazyIntent("127.0.0.1").invoke(app))
        val button = detailScreen.fragment<DiscoveredDeviceDetailFragment>().ui.app2AppSpeedtestBtn.button
        // shown once the discovery has found the device's speed-test service; its check allows the
        // device 50 ms, so on a busy machine the scan is restarted (as the section's refresh does) to check again
        var polls = 0
        // Each failed poll bumps the counter, and every 60th one (polls 60, 120, 180 and so on)
        // restarts the subnet scan; subscribe does not wait for the restart to complete, and the
        // whole wait is capped at 120 seconds.
        await(120) { (button.isShown && button.isEnabled).also { if (!it && ++polls % 60 == 0) di.instance<DiscoveryManager>().restartSubnetScan().subscribe() } }
        button.performClick()

        // The progress screen, opened after the detail screen pauses.
        val progress = detailScreen.nextScreen()
        val progressFragment = progress.fragment<LocalSpeedtestProgress.Fragment>()
        // A non-empty title shows the progress fragment has drawn its state.
        await { progressFragment.ui.title.text.isNotEmpty() }

        // download and upload against the device, then the saved result in place of the progress screen
        val result = progress.nextScreen(90).fragment<SpeedtestResultFragment>()
        // Once it has started the result screen, the progress activity is finishing, so the result
        // takes its place.
        assertTrue(progress.get().isFinishing)
        await { result.primaryViewModel.info.value != null }
        // Reads the stored result by the id the result screen shows; the double bang fails the
        // test if nothing was saved under that id.
        val saved = di.instance<SpeedtestResult.Manager>().result(result.primaryViewModel.info.value!!.id).blockingFirst().value!!
        val measurement = saved.measurements.single()
        assertEquals(SpeedtestType.LOCAL, measurement.type)
        assertEquals("127.0.0.1", measurement.endpoint.serverAddress)
        // A positive download speed together with bytes counted by the stub's upload side shows
        // that both directions ran against the device.
        assertTrue(measurement.downloadSpeedBps!! > 0 && device.uploadedBytes > 0)
    }
}
