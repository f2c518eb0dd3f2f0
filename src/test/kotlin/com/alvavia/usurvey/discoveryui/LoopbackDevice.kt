/*
 * Plays a discovery-answering device on one loopback address: the constructor binds UDP port 10001
 * there and starts a daemon thread that sends a fixed reply to every datagram it receives. connect
 * makes the active network look like Wi-Fi on the loopback interface and initializes
 * JaltatorDiscovery to probe the given devices' addresses, so connect must run before the screen
 * under test starts discovery. announceNetworkUntil keeps re-announcing the network until a
 * condition holds, and close unbinds the port. The two View extensions flatten a view tree and
 * collect its visible texts.
 */
package com.alvavia.usurvey.discoveryui

import android.app.Application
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
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.concurrent.thread

/**
 * The maker's device (model BZ2, which the product catalog knows) on a loopback address: it answers
 * the discovery probe with its MAC, name and model.
 */
class LoopbackDevice(private val app: Application, host: String, mac: ByteArray, name: String = "lab-ap") : Closeable {

    private val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val host = InetAddress.getByName(host)
    /**
     * Binding a specific loopback address lets several devices share port 10001 on different
     * hosts; a second device on the same host fails to bind.
     */
    private val socket = DatagramSocket(InetSocketAddress(this.host, 10001))

    init {
        // Each field is written as its type byte, a zero, a one-byte length, then the data.
        val fields = listOf(1 to mac, 11 to name.toByteArray(), 12 to "BZ2".toByteArray())
        // For the default name, the MAC field takes 3 + 6 bytes, "lab-ap" 3 + 6 and the model 3 +
        // 3, so the body is 24 bytes.
        val body = ByteArrayOutputStream().apply {
            fields.forEach { (type, data) -> write(type); write(0); write(data.size); write(data) }
        }.toByteArray()
        // A four-byte header whose last byte is the body length, so with the 24-byte body the
        // answer is 28 bytes; write(Int) and toByte keep only the low 8 bits of each length.
        val answer = byteArrayOf(1, 0, 0, body.size.toByte()) + body
        thread(isDaemon = true) {
            // The request's content is never read; any datagram gets the same answer.
            val request = DatagramPacket(ByteArray(512), 512)
            while (!socket.isClosed) {
                try { socket.receive(request) } catch (e: Exception) { break }
                // The answer goes to the sender's address and port, wherever the probe came from.
                socket.send(DatagramPacket(answer, answer.size, request.socketAddress))
            }
        }
    }

    /** Connects a Wi-Fi network that is the loopback interface, where discovery probes [probed]. */
    fun connect(probed: List<LoopbackDevice> = listOf(this)) {
        // Needs an active network to exist; the double bang throws otherwise.
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).setNetworkCapabilities(network,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        shadowOf(connectivity).setLinkProperties(network, LinkProperties().apply {
            interfaceName = "lo"
            addRoute(RouteInfo(IpPrefix("127.0.0.0/8"), InetAddress.getByName("127.0.0.1")))
        })
        // The probe list holds the raw address bytes of each device passed in, by default only
        // this one.
        JaltatorDiscovery.initialize(app, DiscoveryConfig(probeAddresses = probed.map { it.host.address }))
    }

    /** The scans start when the Wi-Fi network shows up: announce it until [shown] holds. */
    fun announceNetworkUntil(shown: () -> Boolean) {
        // Up to 200 rounds of about 100 ms each, so roughly 20 seconds before the final assertion
        // fails.
        for (attempt in 1..200) {
            // Runs pending main-thread work first, so results the scans have posted are on screen
            // before the check.
            shadowOf(Looper.getMainLooper()).idle()
            if (shown()) return
            // Both the broadcast and every registered network callback are fired, so listeners of
            // either kind see the network appear.
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
            Thread.sleep(100)
        }
        // Checked once more after the last round so a timeout fails with this assertion.
        assertTrue(shown())
    }

    override fun close() = socket.close()
}

/**
 * Returns the view itself followed by all descendants in depth-first order.
 */
fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())

/**
 * Keeps only TextViews that are shown, so hidden rows' texts do not count; buttons are TextViews,
 * so their labels are included.
 */
fun View.texts() = all().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
