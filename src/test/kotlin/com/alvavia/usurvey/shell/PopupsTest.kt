/*
 * Checks that the main screen opens the app-to-app speed test popup by itself once a peer
 * advertises on the network. Discovery is pointed at loopback through JaltatorDiscovery's probe
 * addresses, the UPnP search address and the MikroTik probe address. The test then sends the
 * sticky connectivity broadcast and registers the peer's mDNS service with JmDNS on loopback. Only
 * after that does it open the screen and wait up to 40 seconds for the popup fragment.
 */
package com.alvavia.usurvey.shell

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.alvavia.discovery3.base.JaltatorDiscovery
import com.alvavia.discovery3.base.model.DiscoveryConfig
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.model.discovery.mikrotik.MikrotikDiscoveryImpl
import com.alvavia.usurvey.model.discovery.upnp.UpnpImpl
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.speedtest.a2a.App2AppSpeedtestDiscoveryPopupFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.jmdns.JmDNS
import javax.jmdns.ServiceInfo

/** What the main screen's base activity shows by itself: the app-to-app speed-test popup. */
@RunWith(RobolectricTestRunner::class)
class PopupsTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    /**
     * The same loopback address serves discovery, the UPnP search, the MikroTik probe and the
     * JmDNS peer.
     */
    private val loopback = InetAddress.getByName("127.0.0.1")

    /**
     * Makes seconds × 10 rounds of 100 ms each, so await(40) allows about 40 seconds before the
     * final assertTrue fails the test.
     */
    private fun await(seconds: Int, condition: () -> Boolean) {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(100)
        }
        assertTrue(condition())
    }

    private fun mainScreen() =
        Robolectric.buildActivity(WifimanWrapperActivity::class.java, Home.newIntent().invoke(app)).setup().get()

    @Test
    fun speedtestPeerFoundOnTheNetworkOpensThePopup() {
        // the popup's device list asks discovery on this machine only
        JaltatorDiscovery.initialize(app, DiscoveryConfig(probeAddresses = listOf(loopback.address)))
        UpnpImpl.searchAddress = InetSocketAddress(loopback, 1900)
        MikrotikDiscoveryImpl.probeAddress = loopback

        // the system's sticky connectivity broadcast, which a device holds from its boot on
        app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // A JmDNS instance bound to loopback acts as the other phone.
        val peer = JmDNS.create(loopback, "peer")
        try {
            // The service's properties give the peer's model, name and type.
            peer.registerService(
                ServiceInfo.create("_wifiman-local-speedtest._tcp.local.", "Other phone", 18095, 0, 0,
                    mapOf("model" to "Phone 2", "name" to "Other phone", "type" to "android_phone"))
            )
            // The screen opens only after the peer is registered.
            val activity = mainScreen()
            await(40) {
                activity.supportFragmentManager.fragments.any { it is App2AppSpeedtestDiscoveryPopupFragment }
            }
        } finally {
            // Closing the peer in finally stops its service even when the wait fails.
            peer.close()
        }
    }
}
