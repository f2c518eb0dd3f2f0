/*
 * Runs the app's DiscoveryManager against devices served from loopback sockets. Each responder
 * thread answers on its own socket until @After closes it, and the UPnP description comes from a
 * local HTTP server. Static hooks on JaltatorDiscovery, UpnpImpl and MikrotikDiscoveryImpl aim the
 * scans at these addresses. The shadow connectivity manager is made to report Wi-Fi on lo, and
 * announceNetworkUntil keeps signalling the network while it pumps the main looper until the
 * expected results appear. The second test first stores a custom name and favourite, then checks
 * that a single-address scan merges them with the protocol answer.
 */
package com.alvavia.usurvey.discovery

import android.content.Context
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.RouteInfo
import com.alvavia.catalog.product.UbntProduct
import com.alvavia.discovery3.base.JaltatorDiscovery
import com.alvavia.discovery3.base.model.DiscoveryConfig
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.discovery.mikrotik.MikrotikDiscoveryImpl
import com.alvavia.usurvey.model.discovery.upnp.UpnpImpl
import com.alvavia.usurvey.model.vendor.Vendor
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.ByteArrayOutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.concurrent.thread

/**
 * Three devices on loopback answer three protocols: the maker's discovery protocol (127.0.0.2),
 * UPnP (127.0.0.3) and MikroTik neighbour discovery (127.0.0.4). The manager lists them as one
 * device list, with product and vendor.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoveryCombinerTest {

    private val ubntHost = InetAddress.getByName("127.0.0.2")
    private val upnpHost = InetAddress.getByName("127.0.0.3")
    private val mikrotikHost = InetAddress.getByName("127.0.0.4")
    private val ubntResponder = DatagramSocket(InetSocketAddress(ubntHost, 10001))
    private val ssdpResponder = DatagramSocket(InetSocketAddress(upnpHost, 0))
    private val mikrotikDevice = DatagramSocket(InetSocketAddress(mikrotikHost, 0))
    private val descriptionServer = HttpServer.create(InetSocketAddress(upnpHost, 0), 0)

    @After
    fun close() {
        listOf(ubntResponder, ssdpResponder, mikrotikDevice).forEach { it.close() }
        descriptionServer.stop(0)
    }

    private fun answer(socket: DatagramSocket, reply: () -> ByteArray) = thread(isDaemon = true) {
        val request = DatagramPacket(ByteArray(512), 512)
        while (!socket.isClosed) {
            try { socket.receive(request) } catch (e: Exception) { break }
            val bytes = reply()
            socket.send(DatagramPacket(bytes, bytes.size, request.socketAddress))
        }
    }

    /**
     * Builds a reply of length-prefixed fields. Each field is an optional zero byte when typeSize
     * is 2, the type byte, a two-byte big-endian length and the data. The fields sit behind a
     * header of 1, 0 and the two-byte body length, padded or cut to headerSize. For example, the
     * reply in connectWithUbntDevice has fields of 3+6, 3+6 and 3+3 bytes, so its body is 24 bytes
     * and its header is 1, 0, 0, 24.
     */
    private fun fields(headerSize: Int, typeSize: Int, vararg fields: Pair<Int, ByteArray>) = ByteArrayOutputStream().apply {
        fields.forEach { (type, data) ->
            if (typeSize == 2) write(0)
            write(type); write(data.size shr 8); write(data.size and 0xff); write(data)
        }
    }.toByteArray().let { body -> byteArrayOf(1, 0, (body.size shr 8).toByte(), body.size.toByte()).copyOf(headerSize) + body }

    private val app by lazy { RuntimeEnvironment.getApplication() as WifimanApplication }
    private val connectivity by lazy { app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }

    /** Connected over Wi-Fi on the loopback interface; the maker's device on 127.0.0.2 answers. */
    private fun connectWithUbntDevice() {
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).setNetworkCapabilities(network,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        shadowOf(connectivity).setLinkProperties(network, LinkProperties().apply {
            interfaceName = "lo"
            addRoute(RouteInfo(IpPrefix("127.0.0.0/8"), InetAddress.getByName("127.0.0.1")))
        })
        answer(ubntResponder) {
            fields(4, 1, 1 to byteArrayOf(0x02, 0x11, 0x22, 0x33, 0x44, 0x55), 11 to "lab-ap".toByteArray(), 12 to "BZ2".toByteArray())
        }
        JaltatorDiscovery.initialize(app, DiscoveryConfig(probeAddresses = listOf(ubntHost.address)))
    }

    /** The scans start when the Wi-Fi network shows up: announce it until [found] holds. */
    private fun announceNetworkUntil(found: () -> Boolean) {
        // Runs up to 600 rounds of 100 ms, about a minute; on timeout it returns without failing,
        // and the assertions after it report what is missing. Each round sends the connectivity
        // broadcast, calls onAvailable on every registered callback and drains the main looper.
        for (attempt in 1..600) {
            if (found()) break
            app.sendBroadcast(android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    @Test
    fun combinesTheProtocolsAnswersIntoOneDeviceList() {
        connectWithUbntDevice()

        // the description names its DTD, which the parser is not to fetch
        var dtdFetched = false
        // A response length of -1 sends no body; the flag records any fetch of the DTD.
        descriptionServer.createContext("/device.dtd") { exchange -> dtdFetched = true; exchange.sendResponseHeaders(200, -1); exchange.close() }
        descriptionServer.createContext("/desc.xml") { exchange ->
            val dtd = "http://127.0.0.3:${descriptionServer.address.port}/device.dtd"
            // The DOCTYPE points at this server's own /device.dtd, so a fetch would show in
            // dtdFetched.
            val xml = ("<?xml version=\"1.0\"?><!DOCTYPE root SYSTEM \"$dtd\"><root><device><deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>" +
                "<friendlyName>Living room</friendlyName><manufacturer>Sonos</manufacturer><modelName>Play:1</modelName></device></root>").toByteArray()
            exchange.sendResponseHeaders(200, xml.size.toLong())
            exchange.responseBody.use { it.write(xml) }
        }
        descriptionServer.start()
        answer(ssdpResponder) {
            "HTTP/1.1 200 OK\r\nLOCATION: http://127.0.0.3:${descriptionServer.address.port}/desc.xml\r\n\r\n".toByteArray()
        }
        UpnpImpl.searchAddress = InetSocketAddress(upnpHost, ssdpResponder.localPort)

        // the MikroTik router announces itself to the app's port
        MikrotikDiscoveryImpl.listenPort = DatagramSocket(0).use { it.localPort }
        MikrotikDiscoveryImpl.probeAddress = mikrotikHost
        // With typeSize 2 each field gets a two-byte type, so the fields take 4+6 and 4+11 bytes:
        // a 25-byte body under the header 1, 0, 0, 25.
        val announcement = fields(4, 2, 1 to byteArrayOf(0x02, 0x66, 0x77, 0x01, 0x02, 0x03), 5 to "core-router".toByteArray())
        thread(isDaemon = true) {
            while (!mikrotikDevice.isClosed) {
                try {
                    mikrotikDevice.send(DatagramPacket(announcement, announcement.size, InetAddress.getByName("127.0.0.1"), MikrotikDiscoveryImpl.listenPort))
                } catch (e: Exception) { break }
                Thread.sleep(200)
            }
        }

        val manager = app.godKodein.direct.instance<DiscoveryManager>()
        val results = manager.discover(listOf(DiscoveryManager.DiscoveryType.UBNT, DiscoveryManager.DiscoveryType.UPNP,
            DiscoveryManager.DiscoveryType.MIKROTIK)).test()
        // Waits until the latest emitted list holds all three addresses; earlier emissions may
        // hold only some of them.
        announceNetworkUntil {
            results.values().lastOrNull()?.data?.map { it.ipAddressString }.orEmpty().containsAll(listOf("127.0.0.2", "127.0.0.3", "127.0.0.4"))
        }
        results.dispose()
        val last = results.values().last()
        // The stack trace is the failure message, so a discovery error shows in full.
        assertNull(last.error?.stackTraceToString(), last.error)
        val devices = last.data!!.associateBy { it.ipAddressString }

        val ubnt = devices.getValue("127.0.0.2")
        assertEquals(UbntProduct.BZ2, ubnt.product)
        assertEquals("lab-ap", ubnt.displayName)
        assertEquals(Vendor.Recognized(Vendor.Record.JALTATOR), ubnt.vendor)
        val upnp = devices.getValue("127.0.0.3")
        assertEquals("Living room", upnp.name)
        assertEquals("Play:1", upnp.model)
        assertEquals(Vendor.Recognized(Vendor.Record.SONOS), upnp.resultUpnp?.vendor)
        assertFalse(dtdFetched)
        val mikrotik = devices.getValue("127.0.0.4")
        assertEquals("core-router", mikrotik.name)
        assertEquals(Vendor.Recognized(Vendor.Record.MIKROTIK), mikrotik.vendor)
        // The MikroTik device is credited to its own protocol alone.
        assertEquals(setOf(DiscoveryManager.DiscoveryType.MIKROTIK), mikrotik.discoveredBy)
    }

    @Test
    fun detailOfADiscoveredDeviceShowsTheUsersNameWithProductAndAddresses() {
        connectWithUbntDevice()
        // This is the same MAC that ubntResponder's reply carries, so the stored name and
        // favourite attach to that device.
        val mac = HwAddress.parse("02:11:22:33:44:55")!!
        // named and made a favourite in the device editor
        app.godKodein.direct.instance<DeviceManager>().update(mac) { it.copy(customName = "Attic AP", favorite = true) }.blockingAwait()

        val detail = app.godKodein.direct.instance<DiscoveryManager>().ipScan("127.0.0.2", listOf(DiscoveryManager.DiscoveryType.UBNT)).test()
        // Waits for both the UBNT answer and the detail's subnet result before reading the merged
        // device.
        announceNetworkUntil { detail.values().lastOrNull()?.data?.let { it.resultUbnt != null && it.resultSubnet != null } == true }
        detail.dispose()

        val device = detail.values().last().data!!
        // displayName gives the stored name rather than lab-ap from the reply.
        assertEquals("Attic AP", device.displayName)
        assertEquals(true, device.deviceInfo?.favorite)
        assertEquals(UbntProduct.BZ2, device.product)
        assertEquals(Vendor.Recognized(Vendor.Record.JALTATOR), device.vendor)
        assertEquals(mac, device.hwAddress)
        assertEquals("127.0.0.2", device.ipv4Address?.hostAddress)
        // the detail's own scan of the address: it answers the ping
        assertEquals(true, device.resultSubnet?.reachable)
    }
}
