package com.alvavia.usurvey.actions

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.RouteInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvavia.discovery3.base.JaltatorDiscovery
import com.alvavia.discovery3.base.model.DiscoveryConfig
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.ui.app.discovery.detail.DiscoveredDeviceDetail
import com.alvavia.usurvey.ui.app.discovery.detail.DiscoveredDeviceDetailFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.concurrent.thread

/**
 * The detail of a discovered device whose model the product catalog knows links the product's
 * pages; a link opens its page in the browser.
 */
@RunWith(RobolectricTestRunner::class)
class ProductLinksTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun productPageLinkOfADiscoveredDeviceOpensInTheBrowser() {
        // Wi-Fi on the loopback interface; the device on 127.0.0.7 answers the discovery probe as a BZ2
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).setNetworkCapabilities(network,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        shadowOf(connectivity).setLinkProperties(network, LinkProperties().apply {
            interfaceName = "lo"
            addRoute(RouteInfo(IpPrefix("127.0.0.0/8"), InetAddress.getByName("127.0.0.1")))
        })
        val host = InetAddress.getByName("127.0.0.7")
        // fields of the answer: type, two-byte length, data (1: MAC, 12: model)
        val body = byteArrayOf(1, 0, 6, 0x02, 0x11, 0x22, 0x33, 0x44, 0x77) + byteArrayOf(12, 0, 3) + "BZ2".toByteArray()
        val answer = byteArrayOf(1, 0, 0, body.size.toByte()) + body
        DatagramSocket(InetSocketAddress(host, 10001)).use { device ->
            thread(isDaemon = true) {
                val request = DatagramPacket(ByteArray(512), 512)
                while (!device.isClosed) {
                    try { device.receive(request) } catch (e: Exception) { break }
                    device.send(DatagramPacket(answer, answer.size, request.socketAddress))
                }
            }
            JaltatorDiscovery.initialize(app, DiscoveryConfig(probeAddresses = listOf(host.address)))
            app.godKodein.direct.instance<AppUIStateManager>().init().blockingAwait()
            val activity = Robolectric.buildActivity(WifimanWrapperActivity::class.java,
                DiscoveredDeviceDetail.newLazyIntent(host.hostAddress!!).invoke(app)).setup().get()
            val detail = activity.supportFragmentManager.findFragmentByTag("root_fragment") as DiscoveredDeviceDetailFragment

            val link = { detail.ui.productLinksUI.root.all().firstOrNull { view -> view.hasOnClickListeners() && view.all().any { it is TextView && it.text == "Product page" } } }
            // the scans start when the Wi-Fi network shows up: announce it until the link shows
            for (attempt in 1..200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (link() != null) break
                app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
                shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
                Thread.sleep(100)
            }
            link()!!.performClick()

            var browser: Intent? = null
            for (attempt in 1..300) {
                shadowOf(Looper.getMainLooper()).idle()
                browser = shadowOf(activity).nextStartedActivity
                if (browser != null) break
                Thread.sleep(10)
            }
            assertEquals(Intent.ACTION_VIEW, browser?.action)
            assertEquals("https://products.example/unifi/unifi-ap/", browser?.dataString)
        }
    }
}
