/*
 * Looks up a host's NetBIOS name with one UDP exchange: scanIPAddress builds a node status request
 * with a random transaction id, sends it, waits up to the timeout for one reply and passes the
 * received bytes to parseHostname. A timeout, a socket error or a reply without a usable name
 * becomes Result.Failed.
 */
package com.alvavia.usurvey.model.discovery.netbios

import io.reactivex.Single
import java.io.ByteArrayOutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlin.random.Random

/**
 * NetBIOS node status query (RFC 1002, NBSTAT for the name "*") over UDP.
 */
class NetbiosImpl(private val port: Int = NETBIOS_NAME_SERVICE_PORT) : Netbios {

    override fun scanIPAddress(ipAddress: String, timeoutMillis: Long): Single<Netbios.Result> = Single.fromCallable {
        DatagramSocket().use { socket ->
            socket.soTimeout = timeoutMillis.toInt()
            // Gives 0 to 65535, the range of the two-byte id.
            val request = nodeStatusRequest(Random.nextInt(0x10000))
            socket.send(DatagramPacket(request, request.size, InetAddress.getByName(ipAddress), port))
            // A reply longer than 1024 bytes is cut to the buffer.
            val buffer = ByteArray(1024)
            val response = DatagramPacket(buffer, buffer.size)
            socket.receive(response)
            parseHostname(buffer.copyOf(response.length))?.let { Netbios.Result.Success(it) } ?: Netbios.Result.Failed
        }
    }.onErrorReturnItem(Netbios.Result.Failed)

    companion object {
        const val NETBIOS_NAME_SERVICE_PORT = 137
        private const val TYPE_NBSTAT = 0x21
        private const val CLASS_IN = 0x01
        private const val HEADER_SIZE = 12
        private const val NAME_ENTRY_SIZE = 18
        private const val GROUP_NAME_FLAG = 0x80

        internal fun nodeStatusRequest(transactionId: Int): ByteArray = ByteArrayOutputStream().apply {
            // Header: id high byte then low byte, one question, other counts 0, 12 bytes in all.
            write(byteArrayOf((transactionId shr 8).toByte(), transactionId.toByte(), 0, 0, 0, 1, 0, 0, 0, 0, 0, 0))
            // "*" padded with zeros to 16 bytes, each half-byte written as 'A' + value
            write(0x20)
            // For example, '*' gives 'C' and 'K' (high half 2, low half 10), and each zero byte
            // gives 'A', 'A'.
            ByteArray(16).also { it[0] = '*'.code.toByte() }.forEach { byte ->
                write('A'.code + ((byte.toInt() shr 4) and 0x0f))
                write('A'.code + (byte.toInt() and 0x0f))
            }
            // A zero length ends the name.
            write(0)
            write(byteArrayOf(0, TYPE_NBSTAT.toByte(), 0, CLASS_IN.toByte()))
        }.toByteArray()

        /**
         * The first unique (not group) name of type 0x00 is the workstation name.
         */
        internal fun parseHostname(response: ByteArray): String? {
            var position = HEADER_SIZE
            // skip the question name: length-prefixed labels up to a zero byte
            while (position < response.size && response[position].toInt() != 0) position += (response[position].toInt() and 0xff) + 1
            // zero byte, type, class, TTL, data length
            position += 1 + 2 + 2 + 4 + 2
            // Reaching the end after skipping the name and the fixed fields means there is no name
            // table.
            if (position >= response.size) return null
            val nameCount = response[position].toInt() and 0xff
            position += 1
            for (index in 0 until nameCount) {
                // Entry layout: 15 name bytes, one suffix byte, two flag bytes.
                val entry = position + index * NAME_ENTRY_SIZE
                if (entry + NAME_ENTRY_SIZE > response.size) return null
                // For example, an entry with suffix 0x20, or one with the group bit set, is
                // skipped.
                val suffix = response[entry + 15].toInt()
                val group = (response[entry + 16].toInt() and GROUP_NAME_FLAG) != 0
                if (suffix == 0 && !group) return String(response, entry, 15, Charsets.US_ASCII).trim()
            }
            return null
        }
    }
}
