package com.alvavia.usurvey.discovery

import android.net.ConnectivityManager
import com.alvavia.discovery.server.lan.model.WirelessMode
import com.alvavia.discovery3.base.JaltatorDiscovery
import com.alvavia.discovery3.base.model.DiscoveryConfig
import com.alvavia.discovery3.server.lan.BroadcastDiscoveryServer
import com.alvavia.discovery3.server.lan.model.LanUbntDevice
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import io.reactivex.observers.BaseTestConsumer
import java.io.ByteArrayOutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.concurrent.thread

/** A device on 127.0.0.1:10001 answers the discovery probe; the server parses its reply. */
@RunWith(RobolectricTestRunner::class)
class LanDiscoveryProtocolTest {

    private val loopback = InetAddress.getByName("127.0.0.1")
    private val responder = DatagramSocket(InetSocketAddress(loopback, 10001))
    private val mac = byteArrayOf(0x02, 0x11, 0x22, 0x33, 0x44, 0x55)

    @After
    fun close() = responder.close()

    /**
     * Appends one field: its id byte, the data length as two big-endian bytes, then the data.
     */
    private fun field(out: ByteArrayOutputStream, id: Int, data: ByteArray) {
        out.write(id); out.write(data.size shr 8); out.write(data.size and 0xff); out.write(data)
    }

    private fun reply(): ByteArray {
        val fields = ByteArrayOutputStream()
        field(fields, 1, mac)
        field(fields, 11, "lab-ap".toByteArray())
        field(fields, 12, "U7TEST".toByteArray())
        field(fields, 14, byteArrayOf(0, 0, 0, 3))
        val body = fields.toByteArray()
        // Four fields of 3+6, 3+6, 3+6 and 3+4 bytes make a 34-byte body, so the header is 1, 0,
        // 0, 34 and the whole reply is 38 bytes.
        return byteArrayOf(1, 0, (body.size shr 8).toByte(), body.size.toByte()) + body
    }

    @Test
    fun findsDeviceAnsweringTheProbe() {
        thread(isDaemon = true) {
            val buffer = ByteArray(64)
            val probe = DatagramPacket(buffer, buffer.size)
            while (!responder.isClosed) {
                try { responder.receive(probe) } catch (e: Exception) { break }
                val answer = reply()
                responder.send(DatagramPacket(answer, answer.size, probe.socketAddress))
            }
        }
        JaltatorDiscovery.initialize(RuntimeEnvironment.getApplication(), DiscoveryConfig(probeAddresses = listOf(loopback.address)))

        val results = BroadcastDiscoveryServer().observeResults()
            .ofType(LanUbntDevice::class.java)
            .test()
        // the scan starts when the Wi-Fi network shows up
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        // With no callback registered yet, the forEach below would reach nobody, so this waits,
        // without a timeout, for the server to register one.
        while (connectivity.networkCallbacks.isEmpty()) Thread.sleep(20)
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }

        // Polls every 10 ms for up to 10 s; if nothing arrived, first() on the following lines
        // fails the test.
        results.awaitCount(1, BaseTestConsumer.TestWaitStrategy.SLEEP_10MS, 10_000)
        results.dispose()
        val device = results.values().first()

        assertArrayEquals(mac, device.hwAddr)
        assertEquals("lab-ap", device.name)
        assertEquals("U7TEST", device.model)
        assertEquals(WirelessMode.MASTER, device.wirelessMode)
        assertEquals(loopback, device.inetAddress)
    }
}
