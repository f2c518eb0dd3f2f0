package com.alvavia.usurvey.discovery

import com.alvavia.usurvey.model.discovery.netbios.Netbios
import com.alvavia.usurvey.model.discovery.netbios.NetbiosImpl
import com.alvavia.usurvey.model.discovery.snmp.Snmp
import com.alvavia.usurvey.model.discovery.snmp.SnmpImpl
import com.alvavia.usurvey.model.discovery.subnet.SubnetScanner
import com.alvavia.usurvey.model.discovery.subnet.SubnetScannerImpl
import com.alvavia.usurvey.model.network.neighbours.NetworkNeighboursImpl
import com.alvavia.usurvey.model.vendor.VendorLibLoader
import com.alvavia.usurvey.model.vendor.VendorManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.snmp4j.CommandResponder
import org.snmp4j.CommandResponderEvent
import org.snmp4j.PDU
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.TimeTicks
import org.snmp4j.smi.UdpAddress
import org.snmp4j.transport.DefaultUdpTransportMapping
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Scans 127.0.0.0/29: every address answers the ping, and 127.0.0.3 also answers NetBIOS and SNMP
 * like a file server would (on ports handed to the scanner).
 */
@RunWith(RobolectricTestRunner::class)
class SubnetScanTest {

    /**
     * Only this address gets NetBIOS and SNMP answers, so every other host in the scanned range
     * must come back without names.
     */
    private val host = InetAddress.getByName("127.0.0.3")
    /**
     * Port 0 lets the system choose a free port; the scanner learns it through localPort, so no
     * fixed port can clash with another process.
     */
    private val netbiosResponder = DatagramSocket(InetSocketAddress(host, 0))
    private val snmpTransport = DefaultUdpTransportMapping(UdpAddress(host, 0))
    /**
     * The same snmp4j session acts as the agent; it only receives requests once startSnmpAgent
     * calls listen.
     */
    private val snmpAgent = org.snmp4j.Snmp(snmpTransport)

    @After
    fun close() {
        // Closing the socket makes a blocked receive throw, which ends the responder thread's
        // loop.
        netbiosResponder.close()
        snmpAgent.close()
    }

    /**
     * A daemon thread cannot keep the JVM alive if the socket is never closed.
     */
    private fun startNetbiosResponder() = thread(isDaemon = true) {
        val buffer = ByteArray(128)
        // The packet and its 128-byte buffer are reused for each query, and the answer is cut from
        // that same buffer.
        val query = DatagramPacket(buffer, buffer.size)
        while (!netbiosResponder.isClosed) {
            // Any receive failure, including the one caused by close, ends the loop rather than
            // looping on a dead socket.
            try { netbiosResponder.receive(query) } catch (e: Exception) { break }
            // answer: header, the question name, NBSTAT IN, TTL, data: two names (group first)
            val names = listOf("WORKGROUP" to 0x80, "FILESERVER" to 0x04)
            // A count byte, then 18 bytes per name (15 padded characters plus three bytes), then 6
            // trailing zeros; with two names that is 1 + 36 + 6 = 43 bytes, which must fit in the
            // single length byte written below.
            val data = byteArrayOf(names.size.toByte()) + names.flatMap { (name, flags) ->
                (name.padEnd(15).toByteArray() + byteArrayOf(0, flags.toByte(), 0)).toList()
            } + ByteArray(6)
            // The first two bytes and the 34 bytes from offset 12 are copied from the query, so
            // the answer mirrors the query's leading bytes and its question name.
            val answer = buffer.copyOfRange(0, 2) + byteArrayOf(0x84.toByte(), 0, 0, 0, 0, 1, 0, 0, 0, 0) +
                buffer.copyOfRange(12, 12 + 34) + byteArrayOf(0, 0x21, 0, 1, 0, 0, 0, 0, 0, data.size.toByte()) + data
            // The reply goes back to whichever address and port sent the query.
            netbiosResponder.send(DatagramPacket(answer, answer.size, query.socketAddress))
        }
    }

    /**
     * Must run before the test starts the scan, since the scanner only sees this agent once listen
     * has started the transport.
     */
    private fun startSnmpAgent() {
        snmpAgent.addCommandResponder(object : CommandResponder {
            override fun <A : org.snmp4j.smi.Address> processPdu(event: CommandResponderEvent<A>) {
                // Copying the request keeps its bindings and request id; only the type changes, so
                // each binding below only needs its value replaced.
                val response = PDU(event.pdu).apply { type = PDU.RESPONSE }
                // Each OID the test checks gets a fixed value; any other requested OID is answered
                // with "lab", so no binding stays empty.
                response.variableBindings.forEach { binding ->
                    binding.variable = when (binding.oid.toString()) {
                        "1.3.6.1.2.1.1.5.0" -> OctetString("fileserver")
                        "1.3.6.1.2.1.1.1.0" -> OctetString("Test NAS")
                        "1.3.6.1.2.1.1.3.0" -> TimeTicks(360000)
                        else -> OctetString("lab")
                    }
                }
                // The response goes back through the dispatcher with the request's own security
                // settings and state reference.
                event.messageDispatcher.returnResponsePdu(event.messageProcessingModel, event.securityModel,
                    event.securityName, event.securityLevel, response, event.maxSizeResponsePDU, event.stateReference, null)
                // Marks the request as handled for the dispatcher.
                event.isProcessed = true
            }
        })
        // Starts receiving on the transport bound in the field initializer.
        snmpAgent.listen()
    }

    @Test
    fun findsHostsWithNetbiosAndSnmpNames() {
        startNetbiosResponder()
        startSnmpAgent()
        val scanner: SubnetScanner = SubnetScannerImpl(
            params = SubnetScanner.Params(deviceIp = "127.0.0.1", netmask = "255.255.255.248", testThreads = 4, singleIpTimeoutMillis = 800),
            neighbours = NetworkNeighboursImpl(),
            vendorManager = VendorManagerImpl(VendorLibLoader()),
            netbios = NetbiosImpl(port = netbiosResponder.localPort),
            snmp = SnmpImpl(port = snmpTransport.listenAddress.port)
        )

        // The boolean from blockingAwait is not checked here; a scan that did not finish shows up
        // as progress below 100.
        scanner.scanSubnet().blockingAwait(30, TimeUnit.SECONDS)
        // Takes the first status the observable emits after the scan.
        val status = scanner.observeStatus().blockingFirst()

        assertEquals(100, status.progressPercent)
        // Only the 127.0.0.* entries are checked, so entries for any other address do not affect
        // the assertions.
        val loopbackHosts = status.devices.filter { it.ipAddressString.startsWith("127.0.0.") }
        assertTrue(loopbackHosts.all { it.reachable == true })
        val server = loopbackHosts.single { it.ipAddressString == "127.0.0.3" }
        assertEquals(Netbios.Result.Success("FILESERVER"), server.netbios)
        val snmp = server.snmp as Snmp.Result.Success
        assertEquals("fileserver", snmp.name)
        assertEquals("Test NAS", snmp.description)
        assertEquals(Netbios.Result.Failed, loopbackHosts.single { it.ipAddressString == "127.0.0.2" }.netbios)
    }

    @Test
    fun aSubnetWiderThanTheCapScansOnlyTheCappedAddresses() {
        // 127.0.0.0/21 holds 2046 hosts; the scanner probes the first 1024 (127.0.0.1 to 127.0.4.0)
        val scanner: SubnetScanner = SubnetScannerImpl(
            params = SubnetScanner.Params(deviceIp = "127.0.0.1", netmask = "255.255.248.0", testThreads = 15, singleIpTimeoutMillis = 100),
            neighbours = NetworkNeighboursImpl(),
            vendorManager = VendorManagerImpl(VendorLibLoader()),
            netbios = NetbiosImpl(port = netbiosResponder.localPort),
            snmp = SnmpImpl(port = snmpTransport.listenAddress.port)
        )

        // This test checks that the scan completes within 60 seconds, unlike the first.
        assertTrue(scanner.scanSubnet().blockingAwait(60, TimeUnit.SECONDS))
        val status = scanner.observeStatus().blockingFirst()

        // The pool is the capped count, not the 2046 hosts the mask allows.
        assertEquals(1024L, status.addressPoolSize)
        val beyondCap = status.devices.map { it.ipAddressString }
            .filter { it.startsWith("127.0.") && it.split('.').let { octets -> octets[2].toInt() * 256 + octets[3].toInt() } > 1024 }
        assertEquals(emptyList<String>(), beyondCap)
    }
}
