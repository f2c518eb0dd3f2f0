package com.alvavia.usurvey.discovery

import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.model.network.portscan.PortScan
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

/**
 * A device on 127.0.0.5 listens on two registered ports; the scan of those and of some free ports
 * finds exactly the two, named from the port table.
 */
@RunWith(RobolectricTestRunner::class)
class PortScanTest {

    private val host = InetAddress.getByName("127.0.0.5")
    private val services = mapOf(3306 to "mysql", 5432 to "postgresql", 5900 to "rfb", 8080 to "http-alt", 1883 to "mqtt", 11211 to "memcache")
    // the ports that are free here; two of them stay open, the others are closed again
    private val sockets = services.keys.mapNotNull { port -> runCatching { ServerSocket(port, 50, host) }.getOrNull() }
    private val listening = sockets.take(2)

    @After
    fun close() = sockets.forEach { it.close() }

    @Test
    fun findsTheOpenPortsWithTheirServices() {
        sockets.drop(2).forEach { it.close() }
        val app = RuntimeEnvironment.getApplication() as WifimanApplication
        val scan = app.godKodein.direct.instance<PortScan>()

        val statuses = scan.scan(host.hostAddress!!, sockets.map { it.localPort }).test()
        statuses.awaitDone(30, TimeUnit.SECONDS).assertComplete()

        val last = statuses.values().last()
        assertEquals(1f, last.progressRatio)
        assertEquals(listening.map { it.localPort }.sorted(), last.openPorts.map { it.port })
        assertEquals(last.openPorts.map { services[it.port] }, last.openPorts.map { it.service?.service })
    }
}
