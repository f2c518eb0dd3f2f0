/*
 * Finds network devices by sending one discovery probe over UDP and collecting the announcements
 * that come back. observePackets owns the socket and emits raw packets, and observeDevices turns
 * each packet into a Device through parseFields. It then drops reports without a 6-byte hardware
 * address, groups reports into 500 ms lists, and restarts the socket after any failure. scan hands
 * every caller the same shared stream, so there is one socket and one probe per active
 * subscription. A late subscriber first receives the most recent list.
 */
package com.alvavia.usurvey.model.discovery.mikrotik

import android.content.Context
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.vendor.Vendor
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class MikrotikDiscoveryImpl(
        val context: Context
) : MikrotikDiscovery {

    /**
     * replay(1).refCount() starts the socket on the first subscriber and closes it when the last
     * one leaves. A later subscription starts over with a new socket and a new probe.
     */
    private val mikrotikDiscoveryStream: Observable<List<MikrotikDiscovery.Device>> = this
            .observeDevices()
            .toObservable()
            .subscribeOn(Schedulers.io())
            .replay(1).refCount()

    override fun scan(): Observable<List<MikrotikDiscovery.Device>> {
        return mikrotikDiscoveryStream
    }

    /**
     * Listens for neighbour discovery (MNDP) announcements on UDP listenPort, after asking the
     * devices at probeAddress to announce themselves.
     */
    private fun observePackets(): Flowable<DatagramPacket> = Flowable.create({ emitter ->
        val socket = DatagramSocket(null).apply {
            // The socket is created unbound so that reuseAddress can be set before bind. Otherwise
            // another listener already on the port could make bind fail.
            reuseAddress = true
            broadcast = true
            bind(InetSocketAddress(listenPort))
        }
        emitter.setCancellable { socket.close() }
        // The probe is a zero-filled packet of header size. If it comes back to this socket, it
        // parses to no fields and is dropped for lacking a hardware address.
        socket.send(DatagramPacket(ByteArray(HEADER_SIZE), HEADER_SIZE, probeAddress, listenPort))
        while (!emitter.isCancelled) {
            // Each receive gets a fresh buffer because the emitted packet travels downstream and
            // must not be overwritten by the next receive.
            val packet = DatagramPacket(ByteArray(MAX_PACKET_SIZE), MAX_PACKET_SIZE)
            try {
                socket.receive(packet)
            } catch (e: IOException) {
                // Cancelling closes the socket, which makes receive throw. That exception is the
                // normal way the loop ends and is not reported as an error.
                if (!emitter.isCancelled) emitter.onError(e)
                break
            }
            emitter.onNext(packet)
        }
    }, BackpressureStrategy.BUFFER)

    /**
     * After a 4-byte header, each field has a 2-byte type and a 2-byte length, both big-endian.
     */
    private fun parseFields(packet: DatagramPacket): Map<Int, ByteArray> {
        // The copy is trimmed to the received length, so stale bytes past the end of the datagram
        // are never parsed.
        val data = packet.data.copyOf(packet.length)
        val fields = HashMap<Int, ByteArray>()
        var index = HEADER_SIZE
        // For example, with a 6-byte field at index 4, its value occupies bytes 8 to 13 and the
        // next field starts at 14. A repeated type overwrites the earlier value.
        while (index + HEADER_SIZE <= data.size) {
            val type = ((data[index].toInt() and 0xFF) shl 8) or (data[index + 1].toInt() and 0xFF)
            val length = ((data[index + 2].toInt() and 0xFF) shl 8) or (data[index + 3].toInt() and 0xFF)
            // A truncated field ends parsing, but the fields read before it are kept.
            if (index + HEADER_SIZE + length > data.size) break
            fields[type] = data.copyOfRange(index + HEADER_SIZE, index + HEADER_SIZE + length)
            index += HEADER_SIZE + length
        }
        return fields
    }

    private fun observeDevices(): Flowable<List<MikrotikDiscovery.Device>> {
        return observePackets()
                .map { packet ->
                    val fields = parseFields(packet)
                    val lanIfaces = listOf(packet.address)
                    val bssid = fields[FIELD_HW_ADDRESS]?.takeIf { it.size == 6 }?.let { HwAddress(it) }

                    // A report without a primary hardware address is dropped, since the address
                    // identifies the device.
                    return@map if (bssid == null) {
                        NullableValue<MikrotikDiscovery.Device?>(null)
                    } else {
                        val lastSeen = System.currentTimeMillis()
                        // Uptime is little-endian seconds, unlike the big-endian field headers
                        val uptime = fields[FIELD_UPTIME]?.foldRight(0L) { byte, acc -> (acc shl 8) or (byte.toLong() and 0xFF) }

                        NullableValue<MikrotikDiscovery.Device?>(MikrotikDiscovery.Device(
                                addresses = lanIfaces,
                                lastSeen = lastSeen,
                                vendor = Vendor.Recognized(Vendor.Record.MIKROTIK),
                                hwAddress = bssid,
                                name = fields[FIELD_IDENTITY]?.toString(Charsets.UTF_8),
                                uptimeSeconds = uptime,
                                firmwareVersion = fields[FIELD_VERSION]?.toString(Charsets.UTF_8),
                                platform = fields[FIELD_PLATFORM]?.toString(Charsets.UTF_8),
                                softwareId = fields[FIELD_SOFTWARE_ID]?.toString(Charsets.UTF_8),
                                board = fields[FIELD_BOARD]?.toString(Charsets.UTF_8),
                                inFactoryDefaults = fields[FIELD_UNPACK]?.let { unpack -> unpack.any { it.toInt() != 0 } }
                        ))
                    }
                }
                .filter { it.value != null }
                .map { it.value!! }
                .buffer(
                        BUFFER_TIMESPAN_MILLIS,
                        BUFFER_TIMESPAN_MILLIS,
                        TimeUnit.MILLISECONDS,
                        Schedulers.io(),
                        Callable<MikrotikDiscoveryBuffer> { MikrotikDiscoveryBuffer() }
                )
                .onBackpressureLatest()
                .map { it.toList() }
                .doOnError { Timber.e(it) }
                .retryWhen { errorStream ->
                    errorStream
                            .flatMap { Flowable.just(Unit).delay(DELAY_RESUBSCRIPTION_MILLIS, TimeUnit.MILLISECONDS) }
                }
    }

    private class MikrotikDiscoveryBuffer : LinkedHashSet<MikrotikDiscovery.Device>() {

        /**
         * Re-adding a repeated report moves it to the end of the list, so the latest report comes
         * last. Whether two reports count as repeats depends on Device equality.
         */
        @Synchronized override fun add(element: MikrotikDiscovery.Device): Boolean {
            // remove & re-add again to move it to the end of the iteration order
            if (contains(element)) {
                remove(element)
            }
            return super.add(element)
        }

    }

    companion object {
        private const val BUFFER_TIMESPAN_MILLIS = 500L
        private const val DELAY_RESUBSCRIPTION_MILLIS = 3000L
        private const val HEADER_SIZE = 4
        private const val MAX_PACKET_SIZE = 1500
        private const val FIELD_HW_ADDRESS = 0x01
        private const val FIELD_IDENTITY = 0x05
        private const val FIELD_VERSION = 0x07
        private const val FIELD_PLATFORM = 0x08
        private const val FIELD_UPTIME = 0x0A
        private const val FIELD_SOFTWARE_ID = 0x0B
        private const val FIELD_BOARD = 0x0C
        private const val FIELD_UNPACK = 0x0E

        /** UDP port of the neighbour discovery announcements. */
        var listenPort = 5678

        /** Where the announcement request goes: the broadcast address, or a host on this machine. */
        var probeAddress: InetAddress = InetAddress.getByAddress(byteArrayOf(-1, -1, -1, -1))
    }
}
