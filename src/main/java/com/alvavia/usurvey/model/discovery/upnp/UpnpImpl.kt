/*
 * Runs UPnP discovery as one shared, repeating stream: each round sends an SSDP search, collects
 * the distinct LOCATION URLs answered before the timeout, fetches each description into a
 * Upnp.Device and emits every device known so far. The devices map, keyed by host address,
 * outlives rounds, so a device stays listed after it stops answering. Through
 * replay(1).refCount(), the first subscriber starts the rounds on the io scheduler, later ones get
 * the last list at once, and the rounds stop when the last one leaves.
 */
package com.alvavia.usurvey.model.discovery.upnp

import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.vendor.Vendor
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.w3c.dom.Element
import org.xml.sax.InputSource
import timber.log.Timber
import java.io.StringReader
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.xml.parsers.DocumentBuilderFactory

/**
 * Sends an SSDP search, reads the LOCATION of each answer and fetches that device description.
 * The search repeats every DISCOVERY_REPEAT_MILLIS while subscribed.
 */
class UpnpImpl(
    val vendorManager: Vendor.Manager
) : Upnp {

    class DiscoveryResponse(val address: InetAddress, val locationUrl: String)

    private val devices = ConcurrentHashMap<String, Upnp.Device>()

    /**
     * repeatWhen starts a new round 5 s after one completes and retryWhen 5 s after an error, so
     * the stream does not end by itself.
     */
    private val upnpStream: Observable<List<Upnp.Device>> = Observable.fromCallable { search() }
        .map { responses ->
            responses.forEach { response ->
                Timber.v(Logging.withTreadPrefix("UPNP Device found on ${response.address.hostAddress}"))
                // A failed fetch is logged and skipped, keeping any earlier entry for that host,
                // so one bad description does not fail the round.
                try {
                    devices[response.address.hostAddress!!] = fetchDetails(response)
                } catch (e: Exception) {
                    Timber.w(e, Logging.withTreadPrefix("UPNP Device description fetch failed for ${response.locationUrl}"))
                }
            }
            devices.values.toList()
        }
        .repeatWhen { it.delay(DISCOVERY_REPEAT_MILLIS, TimeUnit.MILLISECONDS) }
        .retryWhen { it.delay(DISCOVERY_REPEAT_MILLIS, TimeUnit.MILLISECONDS) }
        .subscribeOn(Schedulers.io())
        .replay(1).refCount()

    override fun scan(): Observable<List<Upnp.Device>> = upnpStream

    private fun search(): List<DiscoveryResponse> = DatagramSocket().use { socket ->
        val target = searchAddress
        val request = "M-SEARCH * HTTP/1.1\r\nHOST: ${target.address.hostAddress}:${target.port}\r\n" +
            "MAN: \"ssdp:discover\"\r\nMX: 1\r\nST: ssdp:all\r\n\r\n"
        socket.send(DatagramPacket(request.toByteArray(), request.length, target))
        // Each receive waits up to 2000 ms, so the round ends 2 s after the last answer, not 2 s
        // after the search.
        socket.soTimeout = RESPONSE_TIMEOUT_MILLIS
        // Keyed by URL, so a device that answers once per service gives a single fetch.
        val responses = LinkedHashMap<String, DiscoveryResponse>()
        val buffer = ByteArray(2048)
        while (true) {
            val packet = DatagramPacket(buffer, buffer.size)
            try { socket.receive(packet) } catch (e: SocketTimeoutException) { break }
            // substringAfter splits at the first colon, so the URL after the header name keeps its
            // own colons; answers without the header are skipped.
            val location = String(packet.data, 0, packet.length).lines()
                .firstOrNull { it.startsWith("LOCATION:", ignoreCase = true) }
                ?.substringAfter(':')?.trim() ?: continue
            responses[location] = DiscoveryResponse(packet.address, location)
        }
        responses.values.toList()
    }

    private fun fetchDetails(response: DiscoveryResponse): Upnp.Device {
        val connection = URL(response.locationUrl).openConnection().apply {
            connectTimeout = RESPONSE_TIMEOUT_MILLIS
            readTimeout = RESPONSE_TIMEOUT_MILLIS
        }
        val document = connection.getInputStream().use {
            // External entities and DTDs that the description names are read as empty, never fetched
            DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .apply { setEntityResolver { _, _ -> InputSource(StringReader("")) } }
                .parse(it)
        }
        // Lists the root device and each embedded device in document order, so the first is the
        // root; with no device element, name, model and vendor are null.
        val deviceElements = document.getElementsByTagName("device")
        val descriptions = (0 until deviceElements.length).map { deviceElements.item(it) as Element }
        val root = descriptions.firstOrNull()
        // deviceType 'urn:schemas-upnp-org:device:InternetGatewayDevice:1' splits into five parts,
        // giving namespace schemas-upnp-org and name InternetGatewayDevice; fewer than four parts
        // give a null type.
        return Upnp.Device(
            ipAddressString = response.address.hostAddress!!,
            lastSeen = System.currentTimeMillis(),
            name = root?.text("friendlyName"),
            model = root?.text("modelName"),
            vendor = root?.text("manufacturer")?.let { vendorManager.identifyVendor(it) },
            devices = descriptions.map { device ->
                Upnp.DeviceDescription(
                    type = device.text("deviceType")?.split(':')?.takeIf { it.size >= 4 }?.let { Upnp.DeviceType(it[1], it[3]) },
                    vendor = device.text("manufacturer")?.let { vendorManager.identifyVendor(it) }
                )
            }
        )
    }

    // Only the device's own child element, not one of an embedded device
    private fun Element.text(tag: String): String? = (0 until childNodes.length)
        .map { childNodes.item(it) }
        .firstOrNull { it is Element && it.tagName == tag }
        ?.textContent?.trim()?.takeIf { it.isNotEmpty() }

    /**
     * searchAddress is read at the start of each search and shared by all instances, so a change
     * applies from the next round.
     */
    companion object {
        private const val DISCOVERY_REPEAT_MILLIS = 5000L
        private const val RESPONSE_TIMEOUT_MILLIS = 2000

        /**
         * Where the SSDP search goes: the SSDP multicast group, or a host on this machine.
         */
        var searchAddress = InetSocketAddress(InetAddress.getByAddress(byteArrayOf(239.toByte(), 255.toByte(), 255.toByte(), 250.toByte())), 1900)
    }
}
