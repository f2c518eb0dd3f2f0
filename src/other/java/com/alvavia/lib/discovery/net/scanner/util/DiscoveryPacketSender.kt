/*
 * Sends fixed UDP discovery packets to IPv4 targets over every datagram channel the owner
 * supplies. Each target becomes a packet and socket address on the discovery port once, so
 * sendDiscoveryPackets just replays that list, while a single address can be probed directly.
 * Nothing goes out until updateChannels provides channels, and a bound selector is woken around
 * each send.
 */
package com.alvavia.lib.discovery.net.scanner.util

import com.alvavia.lib.discovery.net.scanner.UbntProtocolPacketScanner
import com.alvavia.lib.discovery.util.ipv4ToBytes
import java.net.InetAddress
import java.net.InetSocketAddress
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.nio.channels.Selector

class DiscoveryPacketSender(
        private val scanner: UbntProtocolPacketScanner,
        targets: List<DiscoveryTarget> = emptyList()
) {
    /**
     * Used only for wakeup calls, so a null selector simply skips them.
     */
    private var selector: Selector? = null
    /**
     * Shared scratch list, emptied after every reporting round in sendSearchPacket.
     */
    private val offendingChannels = ArrayList<DatagramChannel>()
    private var channels: List<DatagramChannel> = emptyList()

    enum class PacketType {
        STANDARD,
        UNIFI_CLOUD_KEY
    }

    data class DiscoveryTarget(
            val ipAddress: ByteArray,
            val packetType: PacketType = PacketType.STANDARD
    )

    /**
     * Built from the constructor targets, so an empty default means sendDiscoveryPackets sends
     * nothing until updateTargets runs.
     */
    private val requestList: MutableList<Pair<ByteArray, InetSocketAddress>> =
            targets.map { mapTargetToPacket(it) }.toMutableList()

    fun bindSelector(selector: Selector) {
        this.selector = selector
    }

    fun updateChannels(channels: List<DatagramChannel>) {
        this.channels = channels
    }

    fun unbindSelector() {
        this.selector = null
    }

    private fun mapTargetToPacket(
            target: DiscoveryTarget
    ): Pair<ByteArray, InetSocketAddress> {
        // InetAddress.getByAddress does no lookup, but it throws if the byte array is not 4 or 16
        // bytes long.
        return getPacketForType(target.packetType) to InetSocketAddress(
                InetAddress.getByAddress(target.ipAddress),
                DISCOVERY_PORT
        )
    }

    private fun getPacketForType(type: PacketType) = when (type) {
        PacketType.STANDARD -> STANDARD_DISCOVERY_PACKET
        PacketType.UNIFI_CLOUD_KEY -> UNIFI_CLOUD_KEY_DISCOVERY_PACKET
    }

    fun updateTargets(targets: List<DiscoveryTarget>) {
        // The list is cleared before mapping, so a target that fails to map leaves the list empty.
        requestList.clear()
        requestList.addAll(
                targets.map { mapTargetToPacket(it) }
        )
    }

    fun sendDiscoveryPackets() {
        requestList.forEach { (packetData, address) ->
            sendSearchPacket(packetData, address)
        }
    }

    fun sendDiscoveryPacketToIpAddress(ipAddress: Long, packetType: PacketType = PacketType.STANDARD) {
        val packet = getPacketForType(packetType)
        val bytes = ipv4ToBytes(ipAddress)
        sendSearchPacket(
                packetData = packet,
                socketAddress = InetSocketAddress(
                        InetAddress.getByAddress(bytes),
                        DISCOVERY_PORT
                )
        )
    }

    /**
     * Every packet goes out on every channel in the current list. A channel that throws
     * IOException is collected and reported to the scanner once the loop ends, so one failing
     * channel never stops the rest.
     */
    private fun sendSearchPacket(packetData: ByteArray, socketAddress: InetSocketAddress) {
        val buffer = ByteBuffer.allocate(packetData.size)
        selector?.wakeup()
        // Locks the list instance current at this moment, because updateChannels swaps the
        // reference rather than editing it.
        synchronized(channels) {
            channels.indices.forEach {
                // Send consumes the buffer, moving a 4-byte packet's position from 0 to 4, so it
                // is refilled and flipped for each channel.
                buffer.clear()
                buffer.put(packetData)
                buffer.flip()
                val channel = channels[it]
                try {
                    synchronized(channel) {
                        channel.send(buffer, socketAddress)
                    }
                } catch (e: IOException) {
                    offendingChannels.add(channel)
                }
            }
        }
        // Failed channels are reported only after the channel lock is released.
        if (offendingChannels.size > 0) {
            offendingChannels.indices.forEach {
                scanner.notifyOffendingChannel(offendingChannels[it])
            }
            offendingChannels.clear()
            selector?.wakeup()
        }
    }

    companion object {
        private const val DISCOVERY_PORT = 10001
        private val STANDARD_DISCOVERY_PACKET = byteArrayOf(0x01, 0, 0, 0)
        private val UNIFI_CLOUD_KEY_DISCOVERY_PACKET = byteArrayOf(0x02, 0x08, 0, 0)
    }
}
